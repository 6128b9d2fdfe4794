package log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslatorTest {
    @Test
    public void everyInstanceLogsToOneListAndAListeningScreenIsToldToRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidViewModel screen = new AndroidViewModel(app);
        // A second instance; entries logged through any Translator show in every instance's list.
        Translator screenLog = new Translator();
        screenLog.addListener(screen);
        new Translator().log("LBL_FINGERPRINT", "aa:bb");
        // Removed only after the log call, so the refresh broadcast has already gone out.
        screenLog.removeListener(screen);

        List<Translator.Entry> entries = screenLog.getEntries();
        Translator.Entry last = entries.get(entries.size() - 1);
        assertEquals("LBL_FINGERPRINT", last.key);
        assertArrayEquals(new Object[]{"aa:bb"}, last.args);
        Intent refresh = shadowOf(app).getBroadcastIntents().get(0);
        // Nothing else broadcasts first, so the refresh is broadcast 0, carrying key 18.
        assertEquals(18, refresh.getIntExtra("key", -1));
    }
}
