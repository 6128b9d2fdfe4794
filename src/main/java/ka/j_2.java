package ka;

import kotlin.jvm.functions.Function0;

/** kotlin.SynchronizedLazyImpl: kotlin.lazy with the given mode (synchronized by default). */
public final class j_2 implements c_2 {
    private final kotlin.Lazy<Object> lazy;

    public j_2(Function0<?> initializer) {
        this(d_2.SYNCHRONIZED, initializer);
    }

    @SuppressWarnings("unchecked")
    public j_2(d_2 mode, Function0<?> initializer) {
        this.lazy = kotlin.LazyKt.lazy(mode.mode(), (Function0<Object>) initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
