package y8;

/**
 * Wraps the p0_2 it is made with.
 */
public final class f0_2 {
    public final p0_2 input;

    public f0_2(p0_2 input) {
        // Holds the same p0_2 instance it was given.
        this.input = input;
    }
}
