package x7;

/** kotlin.ResultKt: b is createFailure, j is throwOnFailure. */
public final class t1_2 {
    private t1_2() {
    }

    public static Object b(Throwable exception) {
        return new ka.g_2(exception);
    }

    /** Throws the exception of a failed outcome, from the code's bodies or from the library. */
    public static void j(Object result) {
        if (result instanceof ka.g_2) {
            result = kotlin.ResultKt.createFailure(((ka.g_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }
}
