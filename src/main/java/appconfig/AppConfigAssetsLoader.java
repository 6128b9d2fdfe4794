package appconfig;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the shipped app_config.json from the app's assets; a missing or unreadable file gives an empty object.
 */
public final class AppConfigAssetsLoader {
    public final Context context;

    public AppConfigAssetsLoader(Context context) {
        this.context = context;
    }

    public JSONObject a() {
        try (InputStream in = context.getAssets().open("app_config.json"); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \\A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
