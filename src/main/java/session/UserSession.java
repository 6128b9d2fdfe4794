package session;

/**
 * The user the backend calls are made for: the login of the last account check, kept in MMKV as
 * "USER_ID" for later runs; null until one is known.
 */
public final class UserSession {
    /**
     * Volatile, so a login written on one thread is seen by the others.
     */
    public static volatile String userId;
}
