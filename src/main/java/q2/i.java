package q2;

/** The storage-not-low tracker's log tag. */
public final class i {
    public static final String a = j2.v_2.g("StorageNotLowTracker");

    private i() {
    }
}
