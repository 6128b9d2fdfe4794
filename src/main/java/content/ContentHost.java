package content;

import android.content.SharedPreferences;

/** Content whose busy flag is kept in preferences under stateKey; refresh reloads it. */
public final class ContentHost {
    public final FlagStore stateStore;
    public final String stateKey;
    private final Runnable reload;

    /**
     * reload runs on every refresh; the constructor stores it without running it.
     */
    public ContentHost(SharedPreferences preferences, String stateKey, Runnable reload) {
        this.stateStore = new FlagStore(preferences);
        this.stateKey = stateKey;
        this.reload = reload;
    }

    public void refresh() {
        reload.run();
    }

    public static final class FlagStore {
        private final SharedPreferences preferences;

        FlagStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setFlag(String key, boolean value) {
            // apply() updates the in-memory value at once and writes to disk later, so reads right
            // after see the new value.
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
