package la;

import java.util.List;

/** kotlin.collections.EmptyList: l is the instance. */
public final class q_2 {
    public static final List<Object> l = kotlin.collections.CollectionsKt.emptyList();

    private q_2() {
    }
}
