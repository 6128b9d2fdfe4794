package cdn;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the shipped cdns.json from the app's assets; a missing or unreadable file gives an empty object.
 */
public final class CdnAssetsLoader {
    public final Context context;

    public CdnAssetsLoader(Context context) {
        this.context = context;
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole file as one
     * token.
     */
    public JSONObject a() {
        try (InputStream in = context.getAssets().open("cdns.json"); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A new empty object on every failure, so callers get no array and fall back.
            return new JSONObject();
        }
    }
}
