package store;

/** Client the scheduler uses to put events into the store. */
public final class EventStoreClient {
    /**
     * Events go to this store, and the client adds nothing of its own.
     */
    public final EventStore delegate;

    public EventStoreClient(EventStore delegate) {
        this.delegate = delegate;
    }
}
