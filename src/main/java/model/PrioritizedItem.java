package model;

/** An item ordered by priority, lowest first. */
public class PrioritizedItem {
    /**
     * Lower values sort first. Ties have no rule here.
     */
    public final int priority;

    public PrioritizedItem(int priority) {
        this.priority = priority;
    }
}
