package execution;

/** The key an element is found under. */
public interface ContextKey {
}
