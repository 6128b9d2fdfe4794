package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventTest {
    @Test
    public void consumeGivesTheValueOnce() {
        Event<String> event = new Event<>("https://example.org");
        assertFalse(event.getHandled());
        assertEquals("https://example.org", event.consume());
        assertTrue(event.getHandled());
        // Once handled, consume gives null, so the value is delivered at most once.
        assertNull(event.consume());
    }
}
