package model;

/**
 * One connection config: its name, category, protocol, login and server.
 */
public final class Profile {
    public final String name;
    public final String category;
    public final String protocol;
    public final String username;
    public final String password;
    public final ServerInfo server;

    /**
     * Values are stored as given, with no null or empty checks.
     */
    public Profile(String name, String category, String protocol, String username, String password, ServerInfo server) {
        this.name = name;
        this.category = category;
        this.protocol = protocol;
        this.username = username;
        this.password = password;
        this.server = server;
    }
}
