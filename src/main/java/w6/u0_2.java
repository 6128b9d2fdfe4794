package w6;

/** The measurement diagnostics log: t warnings, y verbose lines. */
public abstract class u0_2 {
    public Level t;
    public Level y;

    /** One level of the log. */
    public abstract static class Level {
        public abstract void a(String message);
    }
}
