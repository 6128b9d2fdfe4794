package content;

/**
 * Implementations get only the busy flag: true to mark busy, false to clear it.
 */
public interface ContentHolder {
    void setBusy(boolean busy);
}
