package j2;

import androidx.work.Configuration;

/**
 * androidx.work.Configuration.
 */
public final class a_2 {
    /**
     * Held exactly as given. This wrapper adds nothing to the configuration.
     */
    public final Configuration configuration;

    public a_2(Configuration configuration) {
        this.configuration = configuration;
    }
}
