package cdn;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The CDN hosts kept in MMKV; until some are saved, the ones shipped in the assets.
 */
public final class LocalCdnRepository {
    public final MMKV mmkv;
    public final CdnAssetsLoader assetsLoader;

    public LocalCdnRepository(MMKV mmkv, CdnAssetsLoader assetsLoader) {
        this.mmkv = mmkv;
        this.assetsLoader = assetsLoader;
    }

    public JSONArray getCdns() {
        // Null means nothing was ever saved under CDNS; a saved empty array still counts.
        String stored = mmkv.decodeString("CDNS");
        if (stored == null) {
            // A shipped file without a cdns array gives an empty list, never null.
            JSONArray shipped = assetsLoader.a().optJSONArray("cdns");
            return shipped != null ? shipped : new JSONArray();
        }
        try {
            return new JSONArray(stored);
        } catch (JSONException e) {
            // Saved text that does not parse fails loudly instead of falling back to the shipped
            // hosts.
            throw new IllegalStateException("Stored CDN hosts are not a JSON array", e);
        }
    }

    public void saveCdns(JSONArray items) {
        mmkv.d("CDNS", items.toString());
    }
}
