package l5;

/**
 * A persisted event's content.
 */
public class i {
}
