package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.quatanix.framework.worker.FcmTokenSyncWorker;
import connection.Connected;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.ComponentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecyclePartsTest {
    /**
     * A minimal owner whose registry the tests move by hand.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void t0DispatchesTheEventOnceOrHandsTheFlagOn() {
        Owner owner = new Owner();
        t0 dispatch = new t0(owner.registry, Lifecycle.Event.ON_CREATE);
        dispatch.run();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Running the same dispatch after ON_DESTROY must not move the state back.
        dispatch.run();
        assertEquals(Lifecycle.State.DESTROYED, owner.registry.getCurrentState());

        ArrayList<Boolean> flags = new ArrayList<>();
        // This form hands the flag to the consumer once, so the list holds exactly one true.
        new t0(new dispatch.DispatchOwner(), flags::add, true).run();
        assertEquals(java.util.Arrays.asList(true), flags);
    }

    @Test
    public void p2CancelsItsJobWhenTheLifecycleIsDestroyed() {
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Job job = JobKt.Job(null);
        p_2 scope = new p_2(owner.registry, job);
        owner.registry.addObserver(scope);
        // Stopping leaves the job running; only destruction cancels it.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(job.isActive());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertFalse(job.isActive());
        // Destruction also removes the scope as an observer.
        assertEquals(0, owner.registry.getObserverCount());

        Job late = JobKt.Job(null);
        // A scope made for a lifecycle that is already destroyed cancels its job at once.
        new p_2(owner.registry, late);
        assertFalse(late.isActive());
    }

    @Test
    public void q2InjectsTheReportFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new q_2().onActivityCreated(activity, null);
        // Fragment transactions run later, so they are run here before the lookup.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"));
    }

    private static Object run(int label, Object argument, Object value) {
        // Runs the branch of the suspend block chosen by label, with no continuation.
        return new SuspendBlock(argument, null, label).invoke(value, null);
    }

    @Test
    public void o2RegistersOrCancelsAndComparesStatesAndKeys() {
        Owner owner = new Owner();
        Job job = JobKt.Job(null);
        CoroutineScope receiver = () -> job;
        p_2 scope = new p_2(owner.registry, JobKt.Job(null));
        // While the lifecycle is not destroyed, label 0 adds the scope as an observer.
        run(0, scope, receiver);
        assertEquals(1, owner.registry.getObserverCount());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Once the lifecycle is destroyed, label 0 cancels the receiver's job instead.
        run(0, scope, receiver);
        assertFalse(job.isActive());

        // Label 8 compares connection states: equal only for the same type and the same value.
        assertEquals(true, run(8, new Connected(2), new Connected(2)));
        assertEquals(false, run(8, new Connected(1), new Connected(2)));
        assertEquals(false, run(8, new Connected(1), new app.flow.ActiveState(0)));

        y0.b_2 stored = new y0.b_2() {
            @Override
            public Map<y0.e_2, Object> a() {
                return Map.of(new y0.e_2("a"), 1, new y0.e_2("b"), 2);
            }
        };
        // Label 9 treats x0.i.a as every key, matched by identity.
        assertEquals(true, run(9, x0.i.a, stored));
        // Another empty set is not that marker, so it matches nothing.
        assertEquals(false, run(9, new java.util.HashSet<>(), stored));
        assertEquals(false, run(9, Set.of("b"), stored));
        assertEquals(true, run(9, Set.of("a", "c"), stored));
    }

    /**
     * The unchecked cast lets a checked exception leave a Function0, which declares none.
     */
    private static <T extends Throwable> Object raise(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Test
    public void q0SwallowsOnlyPeerFailuresAndEnqueuesAndReschedulesWork() {
        // Label 5 turns a peer-verification failure from the block into an empty list.
        assertEquals(Collections.emptyList(), new Block(5, (Function0) () -> raise(new SSLPeerUnverifiedException("peer"))).invoke());

        Application context = org.robolectric.RuntimeEnvironment.getApplication();
        // The test WorkManager must be set up before getInstance is called.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FcmTokenSyncWorker.class).setInitialDelay(1, TimeUnit.DAYS).build();
        WorkContinuationImpl first = (WorkContinuationImpl) manager.beginWith(request);
        // Label 10 enqueues the continuation.
        new Block(10, new k2.p_2(first)).invoke();
        try {
            // Chaining the request after itself makes a cycle, and enqueueing rejects it.
            new Block(10, new k2.p_2((WorkContinuationImpl) first.then(request))).invoke();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("WorkContinuation has cycles"));
        }
        // Label 11 reschedules the pending work, which records scheduleRequestedAt on its spec.
        new Block(11, new k2.s_2(manager)).invoke();
        assertTrue(manager.getWorkDatabase().workSpecDao().getWorkSpec(request.getStringId()).scheduleRequestedAt > 0);
    }

    @Test
    public void r0SavesTheRestoredStateThroughTheOwnersViewModel() {
        ViewModelStore store = new ViewModelStore();
        r0_2 provider = new r0_2(Robolectric.buildActivity(ComponentActivity.class).create().get().getSavedStateRegistry(), () -> store);
        provider.c = new Bundle();
        provider.c.putString("key", "value");
        provider.b = true;
        assertEquals("value", provider.saveState().getString("key"));
        assertFalse(provider.b);
        // Saving creates exactly one view model in the owner's store.
        assertEquals(1, store.keys().size());
    }
}
