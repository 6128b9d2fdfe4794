package appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The value each app config entry the app reads has when the config doesn't set it.
 */
public final class AppConfigDefaults {
    public JSONObject values() {
        try {
            // A new object on each call, so callers may change it. Every flag is off; the
            // airplane-mode timeout is 1.
            return new JSONObject()
                    .put("APP_CONNECTION_LIMITER", false)
                    .put("APP_LAYOUT_WEBVIEW_ENABLED", false)
                    .put("APP_AIRPLANE_MODE", false)
                    .put("APP_AIRPLANE_MODE_TIMEOUT", 1)
                    .put("APP_UPDATE_LAST_SEEN_ENABLED", false)
                    .put("APP_ALERT_SOUND_ENABLED", false);
        } catch (JSONException e) {
            // These puts use non-null keys and no floating-point values, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
