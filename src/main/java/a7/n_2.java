package a7;

import app.control.AppBroadcastReceiver;

/** Kind 29: hands the batches-available notice of an app receiver to its measurement service. */
public final class n_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public n_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((w6.p1_2) ((AppBroadcastReceiver) owner).payload).batchesAvailable();
    }
}
