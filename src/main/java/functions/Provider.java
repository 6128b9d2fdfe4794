package functions;

/**
 * A value asked for again at each call.
 */
public interface Provider {
    /**
     * Called again each time, so callers must not assume they get the same value twice.
     */
    Object invoke();
}
