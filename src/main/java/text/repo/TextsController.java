/*
 * Fetches text versions and text lists for a language from a backend source. Each call builds a
 * JSON request of the form {"lang": str} and sends it through texts(). texts() takes the lazily
 * created TextsSource and wraps it with the client interceptor and the user-id decrypter. The JSON
 * answer is then parsed into an int version or a list of TextItem values.
 */
package text.repo;

import androidx.lifecycle.Block;

import base.BaseController;

import checks.KotlinChecks;

import java.util.ArrayList;
import java.util.Collections;

import model.TextItem;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protect0.Protect;
import protect0.hidden.Hidden0;

import rpc.TextDao;

import settings.SettingsSource;

import textstub.TextsSource;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TextsController extends BaseController {
    public final TextDao dao;

    public final ClientInterceptor clientInterceptor;

    public final UserIdDecrypter userIdDecrypter;

    public final SettingsSource config;

    /**
     * Created on the first texts() call and reused after that; Kotlin's default lazy initializes
     * once even under concurrent first access.
     */
    public final Lazy lazyTexts = LazyKt.lazy(new Block(9, this));

    static {
        Protect.registerNativesForClass(33, TextsController.class);
        Hidden0.special_clinit_33_30(TextsController.class);
    }

    public TextsController(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter, SettingsSource config) {
        // Only the interceptor and the decrypter are null-checked; dao and config are stored as
        // given and may be null.
        super(0);
        this.dao= dao;
        KotlinChecks.checkNotNull("clientInterceptor", clientInterceptor);
        KotlinChecks.checkNotNull("userIdDecrypter", userIdDecrypter);
        this.clientInterceptor = clientInterceptor;
        this.userIdDecrypter = userIdDecrypter;
        this.config = config;
    }

    /**
     * The version of the texts the backend holds for the language.
     */
    public final int t(String str) throws JSONException {
        // Example: the answer {"version": 3} gives 3. An answer without an integer version field
        // makes getInt throw JSONException.
        String answer = texts().getVersion(new JSONObject().put("lang", str).toString());
        return new JSONObject(answer).getInt("version");
    }

    /**
     * The backend's texts for the language, as the items the texts repository stores.
     */
    public final ArrayList u(String str) throws JSONException {
        // The answer must parse as a JSON array whose elements are objects, or getJSONObject
        // throws. A missing key or text becomes an empty string through optString.
        JSONArray array = new JSONArray(texts().getTexts(new JSONObject().put("lang", str).toString()));
        ArrayList<TextItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new TextItem(item.optString("key"), item.optString("text"), Collections.emptyList()));
        }
        return items;
    }

    private TextsSource texts() {
        // Wrapping happens on every call, so each request goes through both the interceptor and
        // the decrypter.
        return ((TextsSource) lazyTexts.getValue()).withInterceptors(clientInterceptor, userIdDecrypter);
    }
}
