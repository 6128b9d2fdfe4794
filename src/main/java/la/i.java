package la;

import java.util.List;

/** kotlin.collections.ArraysKt: n is asList. */
public final class i {
    private i() {
    }

    public static <T> List<T> n(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
