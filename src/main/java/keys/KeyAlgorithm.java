package keys;

/**
 * A host-key algorithm the SSH client can verify.
 */
public final class KeyAlgorithm {
    /**
     * The name exactly as KexManager lists it.
     */
    public final String name;

    public KeyAlgorithm(String name) {
        this.name = name;
    }
}
