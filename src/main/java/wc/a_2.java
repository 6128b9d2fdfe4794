package wc;

import kotlin.jvm.functions.Function0;

/** kotlin.LazyKt: lazy by mode. */
public final class a_2 {
    private a_2() {
    }

    public static ka.c_2 B(ka.d_2 mode, Function0<?> initializer) {
        return new ka.j_2(mode, initializer);
    }
}
