package pools;

import androidx.core.util.Pools;

import factories.BoundedFactory;
import pooling.Lockable;

/**
 * Hands out pooled objects, creating one when none is free, and takes them back.
 */
public final class Pool {
    private final Pools.Pool<Object> pool;
    private final BoundedFactory factory;

    public Pool(Pools.Pool<Object> pool, BoundedFactory factory) {
        this.pool = pool;
        this.factory = factory;
    }

    public Object acquire() {
        // This is null when no released object is waiting; the factory then makes a fresh one.
        Object instance = pool.acquire();
        if (instance == null) {
            instance = factory.create();
        }
        // Cleared on every hand-out, new or reused, so check() passes until the object is
        // released.
        if (instance instanceof Lockable) {
            ((Lockable) instance).getLock().setReleased(false);
        }
        return instance;
    }

    public boolean release(Object instance) {
        // Marked before the pool takes it, so use after release throws even when the pool is full.
        if (instance instanceof Lockable) {
            ((Lockable) instance).getLock().setReleased(true);
        }
        // False when the pool is full, and the object is then dropped. Releasing an object already
        // in the pool throws.
        return pool.release(instance);
    }
}
