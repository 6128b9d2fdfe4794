package cdn;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalCdnRepositoryTest {
    @Test
    public void shippedThenSavedHosts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        LocalCdnRepository repository = new LocalCdnRepository(MMKV.c(), new CdnAssetsLoader(context));
        // With nothing saved, the hosts come from the shipped asset.
        assertEquals("cdn.service.example", repository.getCdns().getString(0));
        repository.saveCdns(new JSONArray("[\"a.service.example\",\"b.service.example\"]"));
        // A new repository over the same storage returns the two saved hosts in place of the
        // shipped ones.
        assertEquals(2, new LocalCdnRepository(MMKV.c(), new CdnAssetsLoader(context)).getCdns().length());
    }
}
