package config;

import model.ServerInfo;

/**
 * The default server of the configs last loaded (their "defaults" entry): the host used when a
 * config's server names none.
 */
public final class ConfigDefaults {
    /**
     * Volatile because it is written on each config load and read from other threads; starts all
     * null.
     */
    public volatile ServerInfo defaults = new ServerInfo(null, null, null);

    public ServerInfo getDefaults() {
        return defaults;
    }
}
