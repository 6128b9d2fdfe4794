package results;

/** Builds the failure value a continuation resumes with (kotlin.Result's failure). */
public final class ResultFactory {
    private ResultFactory() {}

    public static Object createFailure(Throwable exception) {
        // The failure is wrapped, not thrown; the continuation sees it when it resumes.
        return kotlin.ResultKt.createFailure(exception);
    }
}
