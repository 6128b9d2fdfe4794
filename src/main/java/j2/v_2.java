package j2;

import androidx.work.Logger;

/** androidx.work.Logger: e is get, a is debug, g is tagWithPrefix. */
public final class v_2 {
    private static final v_2 INSTANCE = new v_2();

    private v_2() {
    }

    public static v_2 e() {
        return INSTANCE;
    }

    public static String g(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
