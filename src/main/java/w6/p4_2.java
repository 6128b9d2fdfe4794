package w6;

/** Label 0: the measurement service's work once triggers are available. */
public final class p4_2 implements Runnable {
    private final p1_2 service;

    public p4_2(int label, p1_2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs the service's trigger work on the thread that runs this.
        service.triggers.run();
    }
}
