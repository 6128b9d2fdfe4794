package refcount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class PooledHandleTest {
    /**
     * Stub holder that counts release calls; get, getType and getCount give fixed values.
     */
    static final class Counted implements ReferenceHolder {
        int releases;

        @Override
        public Object get() {
            return "value";
        }

        @Override
        public Class getType() {
            return String.class;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public void release() {
            releases++;
        }
    }

    @Test
    public void releaseWhileLockedWaitsForUnlockThenReturnsToPool() {
        PooledHandle handle = (PooledHandle) PooledHandle.pool.acquire();
        Counted value = new Counted();
        handle.delegate = value;
        // Locked, so a release has to wait for unlock.
        handle.locked = true;
        assertEquals("value", handle.get());

        handle.release();
        // While locked, release leaves the delegate unreleased.
        assertEquals(0, value.releases);
        handle.unlock();
        // unlock carries out the waiting release exactly once and clears the delegate.
        assertEquals(1, value.releases);
        assertNull(handle.delegate);
        // A handle already released cannot be released again.
        assertThrows(IllegalStateException.class, handle::release);

        // The released handle went back to the pool: the next acquire hands out the same object.
        assertSame(handle, PooledHandle.pool.acquire());
    }

    @Test
    public void unlockingTwiceThrows() {
        PooledHandle handle = (PooledHandle) PooledHandle.pool.acquire();
        handle.delegate = new Counted();
        handle.locked = true;
        handle.unlock();
        // A second unlock throws, with this exact message.
        IllegalStateException error = assertThrows(IllegalStateException.class, handle::unlock);
        assertEquals("Already unlocked", error.getMessage());
    }
}
