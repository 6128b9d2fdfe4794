package account;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountInfoTest {

    @Test
    public void payloadCarriesTheKeysTheScreenReadsAndTheMessageIsFilled() throws Exception {
        // Arguments are username, connection count, connection limit, expiration date and days
        // left, as the payload keys show.
        AccountInfo info = new AccountInfo("ana", 3, 2, "2099-01-31", 40);

        // toPayload returns JSON text, which is parsed here to check each key.
        JSONObject payload = new JSONObject(info.toPayload());
        assertEquals("ana", payload.getString("username"));
        assertEquals(3, payload.getInt("count_connections"));
        assertEquals(2, payload.getInt("limit_connections"));
        assertEquals("2099-01-31", payload.getString("expiration_date"));
        assertEquals(40, payload.getInt("expiration_days"));
        // Each {key} placeholder is replaced by that key's payload value, and text outside the
        // braces stays as it is.
        assertEquals("ana: 3/2, 40 (2099-01-31)", info.formatMessage("{username}: {count_connections}/{limit_connections}, {expiration_days} ({expiration_date})"));
    }
}
