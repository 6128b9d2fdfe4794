package ka;

/** kotlin.LazyThreadSafetyMode (the mode the code uses). */
public enum d_2 {
    SYNCHRONIZED;

    /** The stdlib mode of the same name. */
    public kotlin.LazyThreadSafetyMode mode() {
        return kotlin.LazyThreadSafetyMode.valueOf(name());
    }
}
