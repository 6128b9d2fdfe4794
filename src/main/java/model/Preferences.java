package model;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.List;

import appconfig.LocalAppConfigRepository;
import kotlinx.coroutines.CoroutineScope;
import settings.Setting;

/**
 * The app config entries (APP_* keys) by key.
 */
public final class Preferences {
    public final List<Setting> settings;

    public Preferences(List<Setting> settings) {
        this.settings = settings;
    }

    /** The app config last stored in MMKV, as the view model reads it. */
    public Preferences(Application application, MMKV mmkv, CoroutineScope scope) {
        this(LocalAppConfigRepository.storedSettings(mmkv));
    }

    /** The entry under key, or null when there is none. */
    public Setting getSetting(String key) {
        // A linear scan. On duplicate keys, the first entry wins.
        for (Setting setting : settings) {
            // A null key argument matches nothing, but an entry whose key is null throws
            // NullPointerException.
            if (setting.key.equals(key)) {
                return setting;
            }
        }
        return null;
    }

    /** The entry under key, or one holding defaultValue when there is none. */
    public Setting getOrDefault(String key, Object defaultValue) {
        Setting setting = getSetting(key);
        // The default entry is never added to the list, so each miss builds a new one.
        return setting != null ? setting : new Setting(key, defaultValue);
    }

    public Setting get(String key, Object defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public Setting getEntry(String key, Object defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public Setting find(String key) {
        // A missing key gives an entry holding null, never null itself.
        return getOrDefault(key, null);
    }
}
