package inject;

public interface ValueProvider {
    /**
     * Returns a value. Whether it is new on each call is up to the implementation.
     */
    Object get();
}
