package appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import model.Preferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalAppConfigRepositoryTest {
    private Application application;
    private LocalAppConfigRepository repository;

    @Before
    public void build() {
        application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        repository = new LocalAppConfigRepository(MMKV.c(), new AppConfigDefaults(), new AppConfigAssetsLoader(application));
    }

    @Test
    public void shippedEntriesOverDefaults() {
        Preferences config = repository.getConfig();
        // The value comes from the shipped asset; the second argument is only a fallback.
        assertEquals(true, config.getEntry("APP_CONNECTION_LIMITER", false).value);
        assertEquals(false, config.get("APP_AIRPLANE_MODE", true).value);
        assertEquals(5, ((Number) config.getSetting("APP_AIRPLANE_MODE_TIMEOUT").value).intValue());
        // A key missing from the assets gives an entry whose value is null.
        assertNull(config.find("APP_WEB_VIEW").value);
    }

    @Test
    public void savedConfigIsWhatTheViewModelReads() throws Exception {
        repository.saveConfig(new JSONObject("{\"APP_AIRPLANE_MODE\":true}"));
        // A Preferences over the same storage must see what the repository saved.
        Preferences deviceSettings = new Preferences(application, MMKV.c(), null);
        assertEquals(true, deviceSettings.getOrDefault("APP_AIRPLANE_MODE", false).value);
        // Saving replaces the whole config: keys left out are gone and the fallback is returned.
        assertNull(deviceSettings.getSetting("APP_CONNECTION_LIMITER"));
        assertEquals(false, repository.getConfig().getEntry("APP_CONNECTION_LIMITER", true).value);
    }
}
