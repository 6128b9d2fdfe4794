package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import org.junit.Test;

public class EventsTest {
    @Test
    public void configsAndEventsCompareByValue() {
        // These arguments build a config equal to EventStoreConfig.f, with an equal hash.
        EventStoreConfig config = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
        assertEquals(EventStoreConfig.f, config);
        assertEquals(EventStoreConfig.f.hashCode(), config.hashCode());
        // Changing only the last argument is enough to break equality.
        assertNotEquals(EventStoreConfig.f, new EventStoreConfig(10485760L, 200, 10000, 604800000L, 1));

        l5.j_2 context = new l5.j_2();
        l5.i event = new l5.i();
        // Events with the same id and the same context and event instances are equal and hash
        // alike.
        assertEquals(new PersistedEvent(1, context, event), new PersistedEvent(1, context, event));
        assertEquals(new PersistedEvent(1, context, event).hashCode(), new PersistedEvent(1, context, event).hashCode());
        // A different id alone makes the events unequal.
        assertNotEquals(new PersistedEvent(1, context, event), new PersistedEvent(2, context, event));
    }

    @Test
    public void providerGivesThePackageNameOrWrapsItsInput() {
        ContextWrapper context = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return "app.sshtproject.lite";
            }
        };
        // Kind 0 returns the context's package name.
        assertEquals("app.sshtproject.lite", new e_2(() -> context, 0).get());

        ContextWrapper unnamed = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        // A null package name makes kind 0 throw NullPointerException instead of returning null.
        assertThrows(NullPointerException.class, () -> new e_2(() -> unnamed, 0).get());

        y8.p0_2 input = new y8.p0_2();
        // Kind 1 wraps its input in y8.f0_2 and keeps the same instance, not a copy.
        Object wrapped = new e_2(() -> input, 1).get();
        assertTrue(wrapped instanceof y8.f0_2);
        assertSame(input, ((y8.f0_2) wrapped).input);
    }
}
