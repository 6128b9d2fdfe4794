package user;

import settings.Credentials;

/**
 * Reads and saves the user's credentials.
 */
public interface UserRepository {
    Credentials getCredentials();

    void saveCredentials(Credentials credentials);
}
