package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import host.HomeHost;
import host.ListingHost;
import host.PanelHost;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** SessionConfigsLambda kinds run on the real coroutine machinery against their hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionConfigsLambdaTest {
    /**
     * Runs one SessionConfigsLambda kind to completion on the calling thread and returns its
     * result.
     */
    private static Object run(Object captured, int kind) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SessionConfigsLambda(captured, null, kind));
    }

    @Test
    public void cleanupClearsItsEvent() throws Exception {
        PanelHost panel = new PanelHost();
        panel.message.setValue("shown");
        // Kind 1 clears the message the panel was showing.
        run(new panel.MessageCleanup(panel), 1);
        assertNull(panel.message.getValue());
    }

    @Test
    public void itemCountIsMinusOneWithoutAList() throws Exception {
        ListingHost listing = new ListingHost();
        // Kind 8 gives -1 while no list is set, and the list size once one is.
        assertEquals(-1, run(new listing.ItemCountTask(listing), 8));
        listing.items.setValue(Arrays.asList("a", "b"));
        assertEquals(2, run(new listing.ItemCountTask(listing), 8));
    }

    @Test
    public void homeRefreshesAndSwitchesItsToggleOff() throws Exception {
        HomeHost home = new HomeHost();
        run(new home.RefreshTrigger(home), 13);
        // Kind 13 posts a refresh event; its first consume gives TRUE.
        assertEquals(Boolean.TRUE, home.refreshEvent.getValue().consume());
        run(new home.ToggleTask(home), 20);
        // The toggle change from kind 20 only shows after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, home.toggle.getValue());
    }
}
