package async;

/** Called once a bound service call is done, to release it. */
public interface TaskListener {
    void unbind();
}
