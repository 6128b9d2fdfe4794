package pooling;

import androidx.core.util.Pools;

import factories.BoundedFactory;
import pools.Pool;

public final class PoolFactory {
    private PoolFactory() {
    }

    /**
     * A thread-safe pool keeping at most size released objects, creating new ones with factory.
     */
    public static Pool create(int size, BoundedFactory factory) {
        // SynchronizedPool locks each acquire and release, and it rejects a size of zero or less.
        return new Pool(new Pools.SynchronizedPool<>(size), factory);
    }
}
