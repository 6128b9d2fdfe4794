package a7;

import app.control.AppBroadcastReceiver;

/** Label 29: the work of the app receiver's measurement service once batches are available. */
public final class n_2 implements Runnable {
    private final AppBroadcastReceiver receiver;

    /**
     * label is not kept. The receiver's payload must be a w6.p1_2 by the time run is called.
     */
    public n_2(int label, AppBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ((w6.p1_2) receiver.payload).batches.run();
    }
}
