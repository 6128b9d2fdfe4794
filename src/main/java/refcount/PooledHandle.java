/*
 * Wraps a ReferenceHolder, forwarding reads to it and deferring release while the handle is
 * locked. release() records the request and, when unlocked, releases the delegate, clears it and
 * hands this handle back to the shared pool. unlock() clears the lock and completes a release that
 * arrived while locked. Both are synchronized and call lock.check() before changing state.
 */
package refcount;

import factories.BoundedFactory;

import pooling.Lock;
import pooling.Lockable;
import pooling.PoolFactory;

import pools.Pool;

public final class PooledHandle implements ReferenceHolder, Lockable {
    public ReferenceHolder delegate;

    /**
     * While true, release() only sets releaseRequested and leaves the delegate in place.
     */
    public boolean locked;

    public boolean releaseRequested;
    public final Lock lock = new Lock();
    public static final Pool pool = PoolFactory.create(20, new BoundedFactory(15));

    public final synchronized void unlock() {
        this.lock.check();
        // Unlocking a handle that is not locked throws instead of being ignored.
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        // Completes a release that was requested while the handle was locked.
        if (this.releaseRequested) {
            this.release();
        }
    }

    @Override
    public final Object get() {
        return delegate.get();
    }

    @Override
    public final Class getType() {
        return delegate.getType();
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final Lock getLock() {
        return lock;
    }

    // While locked, releasing is deferred until unlock().
    @Override
    public final synchronized void release() {
        lock.check();
        releaseRequested = true;
        if (!locked) {
            delegate.release();
            // From here on, get, getType and getCount hit a null delegate, so callers must not use
            // the handle after releasing it.
            delegate = null;
            pool.release(this);
        }
    }
}
