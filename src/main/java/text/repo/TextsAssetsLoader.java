package text.repo;

import android.content.Context;

import checks.KotlinChecks;

import org.json.JSONObject;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Loads text data as JSON through the given Android context.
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

    public final native JSONObject a();
}
