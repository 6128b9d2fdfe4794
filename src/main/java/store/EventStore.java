package store;

/** Where transport events are kept. */
public interface EventStore {
    /**
     * Stores one event's bytes under the given backend name.
     */
    void persist(String backend, byte[] event);
}
