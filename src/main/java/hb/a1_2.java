package hb;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** kotlinx.coroutines.JobSupport: a running job; a is isActive, c is cancel. */
public final class a1_2 implements s0 {
    public final Job job;

    public a1_2(Job job) {
        this.job = job;
    }

    public boolean a() {
        return job.isActive();
    }

    @Override
    public void c(CancellationException cause) {
        job.cancel(cause);
    }
}
