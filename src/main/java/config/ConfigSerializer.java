package config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Profile;
import model.ServerInfo;

/**
 * Reads configs and their servers from JSON; a missing field reads as null.
 */
public final class ConfigSerializer {
    public List<Profile> profiles(JSONArray array) {
        List<Profile> profiles = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // The name uses optString, so a missing name reads as "", never null, which keeps the
            // name filter working.
            profiles.add(new Profile(item.optString("name"), text(item, "category"), text(item, "protocol"),
                    text(item, "username"), text(item, "password"), server(item.optJSONObject("server"))));
        }
        return profiles;
    }

    public ServerInfo server(JSONObject item) {
        if (item == null) {
            // A missing server gives an all-null ServerInfo, never null.
            return new ServerInfo(null, null, null);
        }
        return new ServerInfo(text(item, "label"), text(item, "host"), text(item, "v2rayHost"));
    }

    private static String text(JSONObject item, String name) {
        // isNull is true both for a missing key and for an explicit JSON null, so either one reads
        // as null.
        return item.isNull(name) ? null : item.optString(name);
    }
}
