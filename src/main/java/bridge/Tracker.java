package bridge;

/** Hands a text to its delegate's track. */
public final class Tracker {
    /**
     * Set once at construction; the class itself only holds it.
     */
    public final Delegate delegate;

    public Tracker(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Where the text goes. */
    public interface Delegate {
        /**
         * Receives each text the tracker hands on.
         */
        void track(String text);
    }
}
