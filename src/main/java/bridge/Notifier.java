package bridge;

/** Hands a text to its delegate's send. */
public final class Notifier {
    /**
     * Set once at construction; the class itself only holds it.
     */
    public final Delegate delegate;

    public Notifier(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Where the text goes. */
    public interface Delegate {
        /**
         * Receives each text the notifier hands on.
         */
        void send(String text);
    }
}
