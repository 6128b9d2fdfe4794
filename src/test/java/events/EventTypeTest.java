package events;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import eventlookup.EventTypeLookup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTypeTest {
    @Test
    public void commandsGoToTheServiceAndReportsToTheScreensWithTheirId() {
        Application app = RuntimeEnvironment.getApplication();
        EventType.MSG_STATE_STOP.send(app);
        EventType.MSG_CHECKUSER_RESULT.sendWithData(app, "{}");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Commands go out as DT_ACTION_SERVICE broadcasts and reports as DT_ACTION_ACTIVITY, each
        // with the event id under "key".
        assertEquals("DT_ACTION_SERVICE", sent.get(0).getAction());
        assertEquals(EventType.MSG_STATE_STOP, EventTypeLookup.fromId(sent.get(0).getIntExtra("key", -1)));
        assertEquals("DT_ACTION_ACTIVITY", sent.get(1).getAction());
        // 25 is the id MSG_CHECKUSER_RESULT carries; sendWithData puts its text under "content".
        assertEquals(25, sent.get(1).getIntExtra("key", -1));
        assertEquals("{}", sent.get(1).getStringExtra("content"));
    }

    @Test
    public void anIdNoEventHasIsUnknown() {
        // Any id no event has, negative or too large, maps to the constant with ordinal 0.
        assertEquals(0, EventTypeLookup.fromId(-1).ordinal());
        assertEquals(0, EventTypeLookup.fromId(999).ordinal());
    }
}
