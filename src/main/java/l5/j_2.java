package l5;

/**
 * The transport context of a persisted event.
 */
public class j_2 {
}
