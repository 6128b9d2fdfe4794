package category;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The config categories kept in MMKV; until some are saved, the ones shipped in the assets.
 */
public final class LocalCategoryRepository {
    public final MMKV mmkv;
    public final CategoryAssetsLoader assetsLoader;

    public LocalCategoryRepository(MMKV mmkv, CategoryAssetsLoader assetsLoader) {
        this.mmkv = mmkv;
        this.assetsLoader = assetsLoader;
    }

    public JSONArray getCategories() {
        // Null means nothing was ever saved under CATEGORIES; a saved empty array still counts as
        // saved.
        String stored = mmkv.decodeString("CATEGORIES");
        if (stored == null) {
            // A shipped file without a categories array gives an empty list, never null.
            JSONArray shipped = assetsLoader.a().optJSONArray("categories");
            return shipped != null ? shipped : new JSONArray();
        }
        try {
            return new JSONArray(stored);
        } catch (JSONException e) {
            // Saved text that does not parse fails loudly instead of falling back to the shipped
            // list.
            throw new IllegalStateException("Stored config categories are not a JSON array", e);
        }
    }

    public void saveCategories(JSONArray items) {
        mmkv.d("CATEGORIES", items.toString());
    }
}
