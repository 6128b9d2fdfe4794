package account;

import com.tencent.mmkv.MMKV;

import settings.Credentials;
import user.UserRepository;

/**
 * The user repository kept in MMKV: each credential under its own key, empty when never set.
 */
public final class UserPreferences implements UserRepository {
    public final MMKV mmkv;

    public UserPreferences(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    @Override
    public Credentials getCredentials() {
        // Missing keys read back as the empty-string default, never null, so an unset user gets
        // blank credentials.
        return new Credentials(mmkv.getString("USERNAME", ""), mmkv.getString("PASSWORD", ""),
                mmkv.getString("UUID", ""), mmkv.getString("DISPLAY_NAME", ""));
    }

    @Override
    public void saveCredentials(Credentials credentials) {
        // Each field is written under the same key getCredentials reads, so the two key lists must
        // stay in step.
        mmkv.d("USERNAME", credentials.username);
        mmkv.d("PASSWORD", credentials.password);
        mmkv.d("UUID", credentials.uuid);
        mmkv.d("DISPLAY_NAME", credentials.displayName);
    }
}
