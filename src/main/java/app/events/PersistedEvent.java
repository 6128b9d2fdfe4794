/*
 * Immutable pairing of a numeric id with a transport context and an event. Equality and hashing
 * cover all three fields, so two records with the same id but different events are not equal.
 */
package app.events;

/**
 * Um evento persistido, com o seu identificador e o contexto de transporte.
 */
public final class PersistedEvent {

    public final long id;

    public final l5.j_2 transportContext;

    public final l5.i event;

    public PersistedEvent(long id, l5.j_2 transportContext, l5.i event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent) o;
            // Both object fields are dereferenced here and in hashCode, so the constructor must be
            // given non-null values.
            if (id == other.id && transportContext.equals(other.transportContext) && event.equals(other.event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        return (((int) (id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
