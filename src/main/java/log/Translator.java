package log;

import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import events.EventType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide log: every instance adds to the same entries (a text key, its arguments and the
 * time), which the main screen formats with its texts. A screen's view model registered as a
 * listener is told of each new entry through the log-refresh broadcast.
 */
public class Translator implements Localizer {
    /**
     * Static, so every instance shares one log. Copy-on-write lets the screen iterate while other
     * threads add.
     */
    private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();
    private static final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static final class Entry {
        public final String key;
        public final Object[] args;
        public final long time;

        public Entry(String key, Object[] args, long time) {
            this.key = key;
            this.args = args;
            this.time = time;
        }

        public String timestamp() {
            // A new formatter on each call, because SimpleDateFormat isn't thread-safe. Times show
            // in the device's default time zone.
            return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(time));
        }
    }

    public final List<Entry> getEntries() {
        // This is the live shared list, not a copy.
        return ENTRIES;
    }

    @Override
    public void log(String key, Object... args) {
        ENTRIES.add(new Entry(key, args, System.currentTimeMillis()));
        for (Object listener : listeners) {
            // Listeners that aren't view models are kept but never notified.
            if (listener instanceof AndroidViewModel) {
                Context context = ((AndroidViewModel) listener).getApplication();
                // One broadcast per registered view model, with empty data.
                EventType.MSG_LOG_REFRESH.sendWithData(context, "");
            }
        }
    }

    public final void addListener(Object listener) {
        // A listener added twice is notified twice, and each remove takes out one copy.
        listeners.add(listener);
    }

    public final void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
