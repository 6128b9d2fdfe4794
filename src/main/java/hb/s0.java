package hb;

import java.util.concurrent.CancellationException;

/** kotlinx.coroutines.Job: c is cancel. */
public interface s0 {
    void c(CancellationException cause);
}
