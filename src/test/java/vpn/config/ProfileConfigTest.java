package vpn.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProfileConfigTest {
    /**
     * Every field is fixed except hop and mtu, so two profiles differ only where a test varies
     * them.
     */
    static ProfileConfig profile(Hop hop, int mtu) {
        return new ProfileConfig("main", hop, null, "note", new Auth("user", "secret", null),
                new Endpoint("proxy.example", 8080), new Endpoint("ssh.example", 22), "sni.example",
                null, "h2", null, 10, 20, true, "443", mtu, new DnsServers("1.1.1.1", "8.8.8.8"),
                new ArrayList<>(Arrays.asList("a", "b")), "ssh", "1.3");
    }

    @Test
    public void readsBackEqualFromAParcel() {
        // One profile with a hop and one with a null hop, so both forms are written and read.
        for (ProfileConfig written : new ProfileConfig[] {profile(new Hop("hop", null), 1500), profile(null, 1400)}) {
            Parcel parcel = Parcel.obtain();
            written.writeToParcel(parcel, 0);
            // Rewinds to the start; otherwise reading begins after the written data.
            parcel.setDataPosition(0);
            ProfileConfig read = ProfileConfig.CREATOR.createFromParcel(parcel);
            parcel.recycle();

            assertEquals(written, read);
            assertEquals(written.hashCode(), read.hashCode());
            assertEquals(written.toString(), read.toString());
        }
        // Profiles differing only in mtu must not be equal.
        assertNotEquals(profile(null, 1500), profile(null, 1400));
    }
}
