package e1;

/** The owner of a broadcast receiver (AppBroadcastReceiver type 1): k is called on every broadcast. */
public interface f {
    void k();
}
