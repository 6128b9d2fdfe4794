/*
 * Keeps the text items in MMKV under the key TEXTS as a JSON array string, falling back to the
 * bundled asset until something is stored. c turns items into an array of {"key","text"} objects
 * and stores it. b reads that string, or else the loader's "texts" array, and parses it with a.
 * The parsed items are wrapped as the list of a TextItem whose key and text are empty. getTexts
 * and load both return b().
 */
package text.repo;

import checks.KotlinChecks;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import model.TextItem;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protect0.Protect;
import protect0.hidden.Hidden0;

import settings.SettingsSource;

public final class TextsRepository {

    public final MMKV dataSource;
    public final TextsAssetsLoader textsAssetsLoader;
    public final SettingsSource converter;

    static {
        Protect.registerNativesForClass(32, TextsRepository.class);
        Hidden0.special_clinit_32_40(TextsRepository.class);
    }

    public TextsRepository(
            MMKV dataSource,
            TextsAssetsLoader textsAssetsLoader,
            SettingsSource converter
    ) {
        KotlinChecks.checkNotNull("dataSource", dataSource);
        KotlinChecks.checkNotNull("textsAssetsLoader", textsAssetsLoader);
        this.dataSource = dataSource;
        this.textsAssetsLoader = textsAssetsLoader;
        this.converter = converter;
    }

    /**
     * Takes a JSON array of {"key", "text"} objects and returns them as text items.
     */
    public final ArrayList a(JSONArray array) {
        ArrayList<TextItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // A missing key or text becomes an empty string; the list on each item is always
            // empty, so nesting is not read back.
            items.add(new TextItem(item.optString("key"), item.optString("text"), Collections.emptyList()));
        }
        return items;
    }

    /**
     * The texts stored by c(), or the shipped ones until something is stored.
     */
    public final TextItem b() {
        // MMKV's decodeString returns null when nothing is stored under the key, which selects the
        // asset fallback below.
        String stored = dataSource.decodeString("TEXTS");
        JSONArray array;
        try {
            array = stored != null ? new JSONArray(stored) : textsAssetsLoader.a().optJSONArray("texts");
        } catch (JSONException e) {
            // A stored value that does not parse is an error rather than a reason to fall back to
            // the asset.
            throw new IllegalStateException("Stored texts are not a JSON array", e);
        }
        // Example: stored [{"key":"a","text":"b"}] gives TextItem("", "", [TextItem("a", "b",
        // [])]).
        return new TextItem("", "", array == null ? Collections.emptyList() : a(array));
    }

    /**
     * Stores the items in place of the texts kept so far.
     */
    public final void c(ArrayList items) {
        JSONArray array = new JSONArray();
        try {
            for (Object element : items) {
                // Every element must be a TextItem, or the cast throws ClassCastException before
                // anything is stored.
                TextItem item = (TextItem) element;
                array.put(new JSONObject().put("key", item.key).put("text", item.text));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // This string is exactly what b() parses on its next call. Nested item lists are not
        // written, because only key and text go into each object.
        dataSource.d("TEXTS", array.toString());
    }

    public final TextItem getTexts() {
        return b();
    }

    public final TextItem load() {
        return b();
    }
}
