package x0;

import java.util.LinkedHashSet;
import java.util.Set;

/** The migration key set that stands for every key (compared by identity). */
public final class i {
    /**
     * Matched by identity, not content: another empty set stands for no keys, as the lifecycle
     * test checks.
     */
    public static final Set<String> a = new LinkedHashSet<>();

    private i() {
    }
}
