package app.tasks.model;

/**
 * A background task entry.
 */
public final class Task {
}
