package socks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import sun.misc.Unsafe;

public class SendWindowTest {
    /** A Tunnel used only as the window's monitor, without a channel or sender thread. */
    private static Tunnel monitor() throws Exception {
        // allocateInstance runs no constructor, so every field of this Tunnel stays unset.
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (Tunnel) ((Unsafe) field.get(null)).allocateInstance(Tunnel.class);
    }

    @Test
    public void aWriterBeyondCapacityWaitsUntilTheWindowIsDrained() throws Exception {
        Tunnel lock = monitor();
        SendWindow window = new SendWindow(lock, 8);
        Thread writer = new Thread(() -> {
            try {
                // 12 bytes against a capacity of 8: eight fit, and the writer then waits on the
                // lock.
                window.write(new byte[12], 0, 12);
            } catch (InterruptedException ignored) {
            }
        });
        writer.start();
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s until the writer is blocked.
        while (writer.getState() != Thread.State.WAITING && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(Thread.State.WAITING, writer.getState());
        assertEquals(8, window.getPending());

        // Drains the window by hand under the lock; notifyAll wakes the writer, which then adds
        // its remaining 4 bytes.
        synchronized (lock) {
            window.pending = 0;
            window.writeBuffer.position = 0;
            lock.notifyAll();
        }
        writer.join(5000);
        assertTrue(!writer.isAlive());
        assertEquals(4, window.getPending());
    }
}
