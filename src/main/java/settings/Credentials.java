package settings;

/**
 * The login the user entered, as kept by the user repository.
 */
public final class Credentials {
    /**
     * The fields are mutable, so the repository can update a login in place.
     */
    public String username;
    public String password;
    public String uuid;
    public String displayName;

    public Credentials(String username, String password, String uuid, String displayName) {
        this.username = username;
        this.password = password;
        this.uuid = uuid;
        this.displayName = displayName;
    }
}
