package measurement;

/** Where a consent setting came from, with its one-character code. */
public enum ConsentStatus {
    UNSET('0'), MANIFEST('3'), INITIALIZATION('4'), API('5'), TCF('7');

    /**
     * The codes aren't consecutive, so map by this field and never by ordinal.
     */
    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
