package common;

import java.util.Objects;

public final class Validation {
    private Validation() {
    }

    public static <T> T checkNotNull(T value) {
        // Throws NullPointerException with the message "null reference"; otherwise returns value
        // unchanged.
        return Objects.requireNonNull(value, "null reference");
    }
}
