package measurement;

/** The measurement service's components; each is checked before use. */
public class MeasurementService {
    /**
     * Not final, so either component may be null until it is set. checkInitialized guards the
     * reads.
     */
    public Diagnostics diagnostics;
    public ResultHelper resultHelper;

    public MeasurementService(Diagnostics diagnostics, ResultHelper resultHelper) {
        this.diagnostics = diagnostics;
        this.resultHelper = resultHelper;
    }

    public static void checkInitialized(Object component) {
        // Only null is checked.
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
