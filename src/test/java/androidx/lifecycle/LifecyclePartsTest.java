package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecyclePartsTest {
    private static final class Owner implements u_2 {
        final w_2 registry = new w_2(this);

        @Override
        public w_2 h() {
            return registry;
        }
    }

    @Test
    public void t0DispatchesTheEventOnceOrHandsTheFlagOn() {
        Owner owner = new Owner();
        t0 dispatch = new t0(owner.registry, m_2.ON_CREATE);
        dispatch.run();
        owner.registry.d(m_2.ON_DESTROY);
        dispatch.run();
        assertEquals(n_2.DESTROYED, owner.registry.d);

        ArrayList<Boolean> flags = new ArrayList<>();
        new t0(new dispatch.DispatchOwner(), flags::add, true).run();
        assertEquals(java.util.Arrays.asList(true), flags);
    }

    @Test
    public void p2CancelsItsJobWhenTheLifecycleIsDestroyed() {
        Owner owner = new Owner();
        owner.registry.d(m_2.ON_START);
        Job job = JobKt.Job(null);
        p_2 scope = new p_2(owner.registry, pa.h_2.of(job));
        owner.registry.a(scope);
        owner.registry.d(m_2.ON_STOP);
        assertTrue(job.isActive());
        owner.registry.d(m_2.ON_DESTROY);
        assertFalse(job.isActive());
        assertEquals(0, owner.registry.getObserverCount());

        Job late = JobKt.Job(null);
        new p_2(owner.registry, pa.h_2.of(late));
        assertFalse(late.isActive());
    }

    @Test
    public void q2InjectsTheReportFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new q_2().onActivityCreated(activity, null);
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"));
    }
}
