package crashcore;

/** The crash reporter's entry object; controller is the crashreport.CrashController it drives. */
public final class ControllerHolder {
    /**
     * Typed Object, so users must cast; the holder never checks the type.
     */
    public final Object controller;

    public ControllerHolder(Object controller) {
        this.controller = controller;
    }
}
