package eventlookup;

import events.EventType;

/**
 * Finds the event for the id a broadcast carries under "key"; an id no event has gives MSG_UNKNOWN.
 */
public final class EventTypeLookup {
    private EventTypeLookup() {
    }

    public static EventType fromId(int id) {
        EventType[] values = EventType.values();
        // Negative or too-large ids, for example -1 or 32, give MSG_UNKNOWN.
        return id >= 0 && id < values.length ? values[id] : EventType.MSG_UNKNOWN;
    }
}
