package a9;

/**
 * A provider of a component's value.
 */
public interface b_2 {
    /**
     * Returns Object, so each caller casts to the component type it expects.
     */
    Object get();
}
