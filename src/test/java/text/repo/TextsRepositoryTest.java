package text.repo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;

import model.TextItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.SettingsSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextsRepositoryTest {
    private Context context;

    @Before
    public void openStorage() {
        context = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before any instance is used.
        MMKV.initialize(context);
    }

    @Test
    public void answersShippedTexts() {
        TextItem texts = new TextsRepository(MMKV.c(), new TextsAssetsLoader(context), new SettingsSource()).b();
        assertEquals("VPN ESTABLISHED", texts.get("LBL_VPN_ESTABLISHED", "fallback").getText());
        // Worked example: the arguments "App", "4.5.8" and 21 fill the shipped text to "App
        // version 4.5.8 (build 21)".
        assertEquals("App version 4.5.8 (build 21)", texts.find("LBL_APP_VERSION", "LBL_APP_VERSION").format("App", "4.5.8", 21).text);
        // A key not shipped gives the fallback.
        assertEquals("fallback", texts.find("LBL_NOT_SHIPPED", "fallback").text);
    }

    @Test
    public void answersStoredTextsAfterC() {
        TextsRepository repository = new TextsRepository(MMKV.c(), new TextsAssetsLoader(context), null);
        ArrayList<TextItem> items = new ArrayList<>();
        items.add(new TextItem("LBL_VPN_ESTABLISHED", "Tunnel up", Collections.emptyList()));
        repository.c(items);
        // A new repository on the same storage must see the items stored by the first one.
        TextItem texts = new TextsRepository(MMKV.c(), new TextsAssetsLoader(context), null).b();
        assertEquals("Tunnel up", texts.find("LBL_VPN_ESTABLISHED", "fallback").text);
        // A key not among the stored items gives the fallback.
        assertEquals("fallback", texts.find("LBL_STATE_CONNECTING", "fallback").text);
    }

    @Test
    public void missingAssetGivesFallbacks() {
        Context noAssets = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                // Gives the loader an AssetManager that holds none of the app's assets.
                return new AssetManager();
            }
        };
        TextItem texts = new TextsRepository(MMKV.c(), new TextsAssetsLoader(noAssets), null).b();
        assertEquals("DESCONECTADO", texts.get("LBL_STATE_DISCONNECTED", "DESCONECTADO").getText());
    }
}
