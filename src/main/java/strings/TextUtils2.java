package strings;

import kotlin.text.StringsKt;

public final class TextUtils2 {
    private TextUtils2() {
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        // With ignoreCase true, "ABC" contains "b"; an empty part always matches.
        return StringsKt.contains(text, part, ignoreCase);
    }
}
