package base;

import config.ConfigFileSource;

/**
 * A text store that hands reads and writes on to its delegate.
 */
public class DelegatingStore {
    /**
     * Must be set before read or write, since both use it directly.
     */
    public ConfigFileSource delegate;

    /** The stored text, or null when nothing is stored. */
    public String read() {
        return delegate.read();
    }

    public void write(String text) {
        delegate.write(text);
    }
}
