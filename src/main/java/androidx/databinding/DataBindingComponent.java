package androidx.databinding;

/** The binding-adapter component the data-binding processor writes in an app build; this app's layouts use none. */
public interface DataBindingComponent {
}
