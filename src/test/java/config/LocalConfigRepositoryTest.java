package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import model.Profile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalConfigRepositoryTest {
    private LocalConfigRepository repository;
    private ConfigDefaults defaults;

    @Before
    public void build() {
        Context context = RuntimeEnvironment.getApplication();
        // Has to run before MMKV.c() is called for the repository.
        MMKV.initialize(context);
        ConfigStore store = new ConfigStore();
        store.delegate = new ConfigFileSource(context);
        defaults = new ConfigDefaults();
        repository = new LocalConfigRepository(MMKV.c(), new ConfigSerializer(), new ConfigFilter(),
                new ConfigAssetsLoader(context), store, defaults);
    }

    @Test
    public void selectedShippedConfigWithItsDefaults() {
        // Exactly one shipped config matches the filter "payload".
        assertEquals(1, repository.getConfigs("payload").size());
        repository.selectProfile("SSH Payload");
        Profile profile = repository.getSelectedProfile();
        assertEquals("SSH", profile.protocol);
        assertNull(profile.server.getHost());
        assertEquals("127.0.0.1", defaults.getDefaults().host);
    }

    @Test
    public void noSelectionGivesNull() {
        assertNull(repository.getCurrentProfile());
    }

    @Test
    public void savedConfigsReplaceShippedOnes() throws Exception {
        // Saving replaces the shipped configs: afterwards an empty filter finds only "Mine".
        repository.saveConfigs(new JSONObject("{\"configs\":[{\"name\":\"Mine\",\"protocol\":\"V2RAY\","
                + "\"server\":{\"v2rayHost\":\"localhost\"}}]}"));
        repository.selectProfile("Mine");
        assertEquals("localhost", repository.getProfile().server.getV2rayHost());
        assertEquals(1, repository.getConfigs("").size());
    }
}
