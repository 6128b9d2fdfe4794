package ids;

/**
 * A source of new ids: q0_2's default case gives a random UUID for it.
 */
public interface IdSource {
}
