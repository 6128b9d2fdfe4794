package app.viewmodel;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account.UserPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginViewModelTest {
    @Before
    public void openStorage() {
        // MMKV is initialized before each test because every view model below reads its storage.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void credentialsSetOnOneAreSeenByTheNextWithoutSpaces() {
        // Values set here must show on a new view model, so they are stored, with every space
        // removed, not only the outer ones.
        LoginViewModel first = new LoginViewModel(new UserPreferences(MMKV.c()));
        first.setUsername(" bob smith ");
        first.setPassword("se cret");
        first.setUuid("1234 5678");
        assertEquals("bobsmith", first.getUsername().getValue());

        LoginViewModel next = new LoginViewModel(new UserPreferences(MMKV.c()));
        assertEquals("bobsmith", next.getUsername().getValue());
        assertEquals("secret", next.getPassword().getValue());
        assertEquals("12345678", next.getUuid().getValue());
    }

    @Test
    public void blankCredentialIsStoredEmpty() {
        new LoginViewModel(new UserPreferences(MMKV.c())).setUsername("bob");
        // Input of only spaces stores an empty string and replaces the earlier value.
        new LoginViewModel(new UserPreferences(MMKV.c())).setUsername("   ");
        assertEquals("", new LoginViewModel(new UserPreferences(MMKV.c())).getUsername().getValue());
    }
}
