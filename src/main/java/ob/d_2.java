package ob;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines.scheduling.DefaultIoScheduler: n is Dispatchers.IO. */
public final class d_2 {
    public static final CoroutineDispatcher n = Dispatchers.getIO();

    private d_2() {
    }
}
