package text.repo;

import android.content.Context;

import checks.KotlinChecks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Loads text data as JSON through the given Android context: the shipped texts.json asset. A
 * missing or unreadable file gives an empty object.
 */
public final class TextsAssetsLoader {
    public final Context context;

    static {
        Protect.registerNativesForClass(34, TextsAssetsLoader.class);
        Hidden0.special_clinit_34_20(TextsAssetsLoader.class);
    }

    /**
     * The context is required, and a null throws here rather than later in a().
     */
    public TextsAssetsLoader(Context context) {
        KotlinChecks.checkNotNull("context", context);
        this.context = context;
    }

    public final JSONObject a() {
        try (InputStream in = context.getAssets().open("texts.json"); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
