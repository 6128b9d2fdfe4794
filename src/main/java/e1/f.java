package e1;

/** A listener that AppBroadcastReceiver type 1 notifies on each broadcast it receives. */
public abstract class f {
    public abstract void k();
}
