package pooling;

/**
 * Guards a pooled object: once the pool takes it back, any further use throws.
 */
public final class Lock {
    /**
     * Volatile, so a release on the pool's thread shows up in check() on the user's thread.
     */
    private volatile boolean released;

    public void check() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }

    public void setReleased(boolean released) {
        this.released = released;
    }
}
