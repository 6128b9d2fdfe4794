package t2;

import androidx.work.Logger;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

import java.lang.reflect.Method;

/** androidx.work.impl.utils.EnqueueRunnable: a is its log tag; a(continuation) is processContinuation. */
public final class b_2 {
    public static final String a = Logger.tagWithPrefix("EnqueueRunnable");

    private b_2() {
    }

    public static boolean a(k2.p_2 continuation) {
        try {
            // Looked up by name and parameter type, so a renamed or changed method fails with
            // IllegalStateException.
            Method process = EnqueueRunnable.class.getDeclaredMethod("processContinuation", WorkContinuationImpl.class);
            process.setAccessible(true);
            // The method is static, so null is passed as the receiver.
            return (Boolean) process.invoke(null, continuation.continuation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
