package session;

/**
 * The signed-in user of this run: userId is null until one is known.
 */
public final class UserSession {
    public static volatile String userId;
}
