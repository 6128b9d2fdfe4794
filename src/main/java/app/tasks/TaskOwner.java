package app.tasks;

/**
 * Something that owns background tasks.
 */
public interface TaskOwner {
}
