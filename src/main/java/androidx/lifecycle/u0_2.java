package androidx.lifecycle;

/** A view model (the real {@link ViewModel}). */
public abstract class u0_2 extends ViewModel {
}
