package scroll;

/** The fling target a differential motion fling drives (startFling, stopFling, scaled scroll factor). */
public interface FlingTarget {
    /**
     * Receives the velocity a fling should start with.
     */
    boolean cancelLoadDexFileInConfigFile(float velocity);

    void stopScroll();

    float getVerticalScroll();
}
