package text;

import kotlin.jvm.internal.Intrinsics;

public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String text, Object value) {
        // A null text becomes "null", for example (null, 1) gives "null1".
        return Intrinsics.stringPlus(text, value);
    }
}
