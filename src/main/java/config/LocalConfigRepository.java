package config;

import com.tencent.mmkv.MMKV;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserPreferences;
import base.DelegatingStore;
import model.Profile;
import settings.Credentials;
import user.UserRepository;

/**
 * The connection configs: the JSON saved in the config store, or the shipped one until a JSON is
 * saved; the selected config's name is kept in MMKV, as is the login the user typed (users).
 */
public final class LocalConfigRepository {
    public final MMKV mmkv;
    public final ConfigSerializer serializer;
    public final ConfigFilter filter;
    public final ConfigAssetsLoader assetsLoader;
    public final DelegatingStore store;
    public final ConfigDefaults defaults;
    public final UserRepository users;

    public LocalConfigRepository(MMKV mmkv, ConfigSerializer serializer, ConfigFilter filter,
            ConfigAssetsLoader assetsLoader, DelegatingStore store, ConfigDefaults defaults) {
        this.mmkv = mmkv;
        this.serializer = serializer;
        this.filter = filter;
        this.assetsLoader = assetsLoader;
        this.store = store;
        this.defaults = defaults;
        // Built here on the same MMKV rather than passed in, so typed logins live in this store.
        this.users = new UserPreferences(mmkv);
    }

    /** The configs whose name contains query; their default server goes to ConfigDefaults. */
    public List<Profile> getConfigs(String query) {
        String stored = store.read();
        JSONObject json;
        try {
            // Until a JSON is saved, the shipped file is read again on every call; a saved JSON
            // that does not parse is an error, not a fallback.
            json = stored != null ? new JSONObject(stored) : assetsLoader.a();
        } catch (JSONException e) {
            throw new IllegalStateException("Stored configs are not a JSON object", e);
        }
        // Replaced on every load, filtered or not; configs without a defaults entry reset it to an
        // all-null server.
        defaults.defaults = serializer.server(json.optJSONObject("defaults"));
        JSONArray configs = json.optJSONArray("configs");
        // A missing configs array gives an empty list.
        return filter.filter(serializer.profiles(configs != null ? configs : new JSONArray()), query);
    }

    public void saveConfigs(JSONObject json) {
        store.write(json.toString());
    }

    public void selectProfile(String name) {
        mmkv.d("SELECTED_CONFIG", name);
    }

    /**
     * The config last selected, or null when none is selected or it is gone. Where it gives no
     * username or no password, the one the user typed on the main screen stands in, so the tunnel
     * and the account check log in with it.
     */
    public Profile getSelectedProfile() {
        String name = mmkv.decodeString("SELECTED_CONFIG");
        // Every call loads all the configs again. With no saved selection the name is null,
        // nothing matches, and the result is null.
        for (Profile profile : getConfigs("")) {
            if (profile.name.equals(name)) {
                return withUserLogin(profile);
            }
        }
        return null;
    }

    private Profile withUserLogin(Profile profile) {
        boolean hasUsername = profile.username != null && !profile.username.isEmpty();
        boolean hasPassword = profile.password != null && !profile.password.isEmpty();
        // An empty string counts as missing, and each gap is filled on its own: a config with only
        // a username keeps it and takes the typed password.
        if (hasUsername && hasPassword) {
            return profile;
        }
        Credentials kept = users.getCredentials();
        return new Profile(profile.name, profile.category, profile.protocol,
                hasUsername ? profile.username : kept.username, hasPassword ? profile.password : kept.password,
                profile.server);
    }

    public Profile getCurrentProfile() {
        // Same result as getSelectedProfile, including the filled-in login.
        return getSelectedProfile();
    }

    public Profile getProfile() {
        return getSelectedProfile();
    }
}
