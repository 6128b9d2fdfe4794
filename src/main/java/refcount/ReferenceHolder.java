package refcount;

/**
 * A counted reference to a value of some type, released when no longer used.
 */
public interface ReferenceHolder {
    Object get();

    /**
     * The type of the value get() returns, so it can be checked before casting.
     */
    Class getType();

    int getCount();

    void release();
}
