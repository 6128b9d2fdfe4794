package ia;

/**
 * A provider of values.
 */
public interface a_2 {
    /**
     * Called at each use. Nothing here fixes whether values repeat.
     */
    Object get();
}
