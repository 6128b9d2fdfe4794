package w6;

/** Kind 0: handles the triggers the measurement service was told about. */
public final class p4_2 implements Runnable {
    public final int kind;
    public final p1_2 service;

    public p4_2(int kind, p1_2 service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        service.triggersAvailable();
    }
}
