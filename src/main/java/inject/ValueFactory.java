package inject;

/** Makes a new value on each call. */
public interface ValueFactory {
    /**
     * Each call makes a fresh object, so callers do not share results.
     */
    Object get();
}
