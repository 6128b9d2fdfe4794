package q2;

/**
 * WorkManager's broadcast-driven constraint tracker: g picks its broadcasts (0 charging, 1 battery
 * not low, 2 storage not low) and b publishes the constraint's new state.
 */
public abstract class a_2 {
    public int g;

    public abstract void b(Object state);
}
