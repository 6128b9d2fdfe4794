package androidx.lifecycle;

/** androidx.lifecycle.SavedStateHandle (r0_2 names only the type). */
public final class m0_2 {
    private m0_2() {
    }
}
