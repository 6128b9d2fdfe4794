package errors;

import kotlin.ResultKt;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /**
     * Wraps a caught throwable as a failed kotlin.Result value.
     */
    public static Object toFailure(Throwable throwable) {
        // The returned object is only meaningful as a kotlin.Result value. It is not the throwable
        // itself.
        return ResultKt.createFailure(throwable);
    }
}
