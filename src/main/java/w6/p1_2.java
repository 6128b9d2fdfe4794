package w6;

import java.util.Set;

import measurement.MeasurementService;

/**
 * The measurement service as its app receiver (AppBroadcastReceiver type 4) reads it: o its flags,
 * q its diagnostics, r its task queue, and the work run when batches or triggers are available;
 * l checks that a component was created.
 */
public final class p1_2 {
    public final Flags o;
    public final u0_2 q;
    public final m1_2 r;
    /**
     * Run when batches become available; triggers is the matching work for triggers, which p4_2
     * runs.
     */
    public final Runnable batches;
    public final Runnable triggers;

    public p1_2(Flags o, u0_2 q, m1_2 r, Runnable batches, Runnable triggers) {
        this.o = o;
        this.q = q;
        this.r = r;
        this.batches = batches;
        this.triggers = triggers;
    }

    public static void l(Object component) {
        MeasurementService.checkInitialized(component);
    }

    /** The flags that are on; y tells whether one is on for an app (null: this app). */
    public static final class Flags {
        private final Set<e0_2> on;

        public Flags(Set<e0_2> on) {
            this.on = on;
        }

        public boolean y(String app, e0_2 flag) {
            // Set membership uses e0_2's identity, so only the shared instances such as Q0 match.
            return on.contains(flag);
        }
    }
}
