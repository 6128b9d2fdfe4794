package pooling;

/**
 * A pooled object whose lock the pool sets as it hands the object out and takes it back.
 */
public interface Lockable {
    /**
     * This must return the same Lock on every call, or the pool's flag is lost.
     */
    Lock getLock();
}
