package appconfig;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model.Preferences;
import settings.Setting;

/**
 * The app config (APP_* entries): the one saved in MMKV, or the shipped one until one is saved,
 * over the defaults.
 */
public final class LocalAppConfigRepository {
    public final MMKV mmkv;
    public final AppConfigDefaults defaults;
    public final AppConfigAssetsLoader assetsLoader;

    public LocalAppConfigRepository(MMKV mmkv, AppConfigDefaults defaults, AppConfigAssetsLoader assetsLoader) {
        this.mmkv = mmkv;
        this.defaults = defaults;
        this.assetsLoader = assetsLoader;
    }

    public Preferences getConfig() {
        String stored = mmkv.decodeString("APP_CONFIG");
        // Defaults go in first; each later entry is put at index 0, so the config's entries end up
        // ahead of them, in reverse order.
        List<Setting> settings = settings(defaults.values());
        // A saved config replaces the shipped one entirely rather than merging with it; only the
        // defaults sit under either.
        for (Setting setting : stored != null ? storedSettings(mmkv) : settings(assetsLoader.a())) {
            settings.add(0, setting);
        }
        return new Preferences(settings);
    }

    public void saveConfig(JSONObject config) {
        // The key is the same one getConfig and storedSettings read.
        mmkv.d("APP_CONFIG", config.toString());
    }

    /** Keeps the device this install registers as, in its text form. */
    public void saveDevice(Object device) {
        // String.valueOf gives "null" for a null device; otherwise its toString, which for the
        // Device data class lists every field.
        mmkv.d("DEVICE", String.valueOf(device));
    }

    /** The entries of the app config saved in MMKV; none when nothing is saved. */
    public static List<Setting> storedSettings(MMKV mmkv) {
        String stored = mmkv.decodeString("APP_CONFIG");
        try {
            return settings(stored != null ? new JSONObject(stored) : new JSONObject());
        } catch (JSONException e) {
            // A saved value that isn't a JSON object throws rather than falling back to the
            // shipped config.
            throw new IllegalStateException("Stored app config is not a JSON object", e);
        }
    }

    private static List<Setting> settings(JSONObject json) {
        List<Setting> settings = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            settings.add(new Setting(key, json.opt(key)));
        }
        return settings;
    }
}
