package fb;

/** kotlin.text.StringsKt: C is isBlank. */
public final class l_2 {
    private l_2() {
    }

    public static boolean C(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
