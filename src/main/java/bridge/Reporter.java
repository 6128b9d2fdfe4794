package bridge;

/** Hands a text to its delegate's report. */
public final class Reporter {
    /**
     * Set once at construction; the class itself only holds it.
     */
    public final Delegate delegate;

    public Reporter(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Where the text goes. */
    public interface Delegate {
        /**
         * Receives each text the reporter hands on.
         */
        void report(String text);
    }
}
