package ids;

/**
 * A source of new ids: Block's default case gives a random UUID for it.
 */
public interface IdSource {
}
