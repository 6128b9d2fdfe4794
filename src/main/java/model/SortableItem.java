package model;

/** An item ordered by its sort key, lowest first. */
public interface SortableItem {
    /**
     * Should not change while the item sits in a sorted collection.
     */
    int sortKey();
}
