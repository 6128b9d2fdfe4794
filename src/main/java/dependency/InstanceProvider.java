package dependency;

public interface InstanceProvider {
    /**
     * Called whenever an instance is needed. Whether the result is new or shared depends on the
     * implementation.
     */
    Object get();
}
