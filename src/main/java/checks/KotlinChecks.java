package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null and equality checks that compiled Kotlin code calls, under readable names.
 */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    /**
     * Throws when value is null, with name in the message; note the argument order is reversed
     * from Intrinsics.
     */
    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Null-safe: two nulls are equal, one null is not.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
