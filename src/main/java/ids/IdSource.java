package ids;

/** The owner of androidx.lifecycle.q0_2's default case, which makes a random id for it. */
public interface IdSource {
}
