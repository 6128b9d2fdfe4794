package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.events.EventsDatabaseHelper;
import app.flow.ConnectionState;
import app.flow.FailedState;
import app.flow.RankedState;
import async.TaskCompletion;
import async.TaskResult;
import coroutines.ResumableContinuation;
import crashreport.CrashController;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import measurement.AnalyticsService;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.Diagnostics;
import measurement.MeasurementService;
import measurement.ServiceBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import recycler.LayoutParamsHolder;
import recycler.ScrollContainer;
import remote.RemoteService;
import settings.AppSettings;
import store.EventStoreClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchAdapterTest {
    /**
     * Mode 0 reads from the given bytes.
     */
    private static DispatchAdapter reader(byte... bytes) {
        return new DispatchAdapter(0, new ByteArrayInputStream(bytes));
    }

    @Test
    public void readsBigEndianShortAndPartialRuns() throws Exception {
        // Big-endian: 0x01 * 256 + 0xBB = 0x01BB.
        assertEquals(0x01BB, reader((byte) 1, (byte) 0xBB).readUnsignedShort());
        byte[] buffer = new byte[4];
        // A short stream gives the count actually read, 2 of the 4 asked for, rather than failing.
        assertEquals(2, reader((byte) 7, (byte) 8).readBytes(4, buffer));
        // skip stops at the end and returns 3 of the 10 asked for; a negative count skips nothing
        // and returns 0.
        assertEquals(3, reader((byte) 1, (byte) 2, (byte) 3).skip(10));
        assertEquals(0, reader((byte) 1).skip(-1));
    }

    @Test(expected = EndOfStreamException.class)
    public void readAtEndOfStreamThrows() throws Exception {
        // When no byte at all is left, readBytes throws instead of returning 0.
        reader().readBytes(2, new byte[2]);
    }

    @Test
    public void consentCodesAndString() {
        DispatchAdapter consents = new DispatchAdapter(18);
        // Neither code is a listed status; the expected string fixes how each out-of-range code is
        // recorded.
        consents.setStatusFromCode(ConsentType.ANALYTICS_STORAGE, -20);
        consents.setStatusFromCode(ConsentType.AD_USER_DATA, 99);
        assertEquals("10" + ConsentStatus.API.code + "00", consents.toString());
    }

    @Test
    public void flingAndScrollOverNestedScrollView() {
        Context context = RuntimeEnvironment.getApplication();
        NestedScrollView view = new NestedScrollView(context);
        // Content 5000 high inside a view 200 high leaves room to fling.
        view.addView(new FrameLayout(context), new FrameLayout.LayoutParams(100, 5000));
        view.layout(0, 0, 100, 200);
        DispatchAdapter fling = new DispatchAdapter(1, view);
        // Zero velocity starts no fling and returns false; 4000 starts one.
        assertFalse(fling.cancelLoadDexFileInConfigFile(0f));
        assertTrue(fling.cancelLoadDexFileInConfigFile(4000f));
        fling.stopScroll();
        // The scroller reports finished once stopScroll has aborted the fling.
        assertTrue(scroll.NestedScrollAccess.scroller(view).isFinished());
        assertTrue(fling.getVerticalScroll() < 0);
    }

    @Test
    public void childOffsetsIncludeInsetsAndMargins() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setPadding(3, 0, 4, 0);
        View child = new View(parent.getContext());
        LayoutParamsHolder params = new LayoutParamsHolder(10, 10);
        params.decorInsets.set(2, 0, 5, 0);
        params.leftMargin = 1;
        params.rightMargin = 6;
        parent.addView(child);
        child.setLayoutParams(params);
        child.layout(20, 0, 40, 10);
        ScrollContainer container = new ScrollContainer(parent);
        container.width = 100;
        DispatchAdapter bounds = new DispatchAdapter(2, container);
        // Left offset is the child's left minus the left inset and margin: 20 - 2 - 1 = 17.
        assertEquals(17, bounds.getLeftOffset(child));
        // Right offset is the child's right plus the right inset and margin: 40 + 5 + 6 = 51.
        assertEquals(51, bounds.getRightOffset(child));
        assertEquals(96, bounds.getScrollRange());
        assertEquals(3, bounds.getItemCount());
        assertSame(child, bounds.getChildAt(0));
    }

    /**
     * Keeps whatever resumeWith passes in, so the test can inspect it.
     */
    private static final class Captured implements Continuation<Object> {
        Object result;

        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

        @Override public void resumeWith(Object value) { result = value; }

        /**
         * Reads the result once before the task completes, as a suspending caller would, so the
         * later resume reaches resumeWith.
         */
        ResumableContinuation<Object> suspended() {
            ResumableContinuation<Object> continuation = new ResumableContinuation<>(this);
            continuation.getResult();
            return continuation;
        }
    }

    @Test
    public void mode5ResumesWithFailureOrCancels() {
        Captured failed = new Captured();
        TaskCompletion failing = new TaskCompletion();
        failing.setException(new IllegalStateException("boom"));
        new DispatchAdapter(5, failed.suspended()).onComplete(failing.task);
        // A task that failed resumes the continuation with a Result.Failure.
        assertTrue(failed.result instanceof Result.Failure);

        Captured canceled = new Captured();
        TaskResult cancelledTask = new TaskResult();
        cancelledTask.canceled = true;
        new DispatchAdapter(5, canceled.suspended()).onComplete(cancelledTask);
        // A canceled task resumes with a failure holding a CancellationException.
        assertTrue(((Result.Failure) canceled.result).exception instanceof java.util.concurrent.CancellationException);
    }

    @Test
    public void otherModesCountDownWhateverTheOutcome() {
        CountDownLatch latch = new CountDownLatch(1);
        // Any mode other than 5 counts the latch down; a bare TaskResult is enough.
        new DispatchAdapter(3, latch).onComplete(new TaskResult());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void thenCopiesFailureIntoCompletion() throws Exception {
        TaskCompletion completion = new TaskCompletion();
        TaskCompletion failing = new TaskCompletion();
        IllegalStateException error = new IllegalStateException();
        failing.setException(error);
        new DispatchAdapter(4, completion).then(failing.task);
        // Mode 4 hands the failing task's own exception instance to the completion.
        assertSame(error, completion.task.getException());
    }

    @Test
    public void logWithTwoParamsPutsMessageLast() {
        ShadowLog.clear();
        MeasurementService service = new MeasurementService(new Diagnostics(), null);
        // Level 5 is Log.WARN; both params follow the message, each after ": ".
        new DispatchAdapter(6, new ServiceBridge(service)).logWithParams(5, "warned", Arrays.asList("a", "b"), false, true);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FA").get(0);
        assertEquals(android.util.Log.WARN, item.type);
        assertEquals("warned: a: b", item.msg);
    }

    @Test
    public void logEventWithoutAppIdIsDropped() {
        AnalyticsService analytics = new AnalyticsService(new MeasurementService(new Diagnostics(), null), Looper.getMainLooper());
        DispatchAdapter adapter = new DispatchAdapter(7, analytics);
        // An empty app id drops the event; the kept event is posted to the main looper, so it is
        // drained before counting.
        adapter.logEvent("", "dropped", new Bundle());
        adapter.logEvent("app", "kept", new Bundle());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, analytics.loggedEvents.size());
        assertEquals("kept", analytics.loggedEvents.get(0)[1]);
    }

    @Test
    public void rankedStateGivesWayOnlyToHigherOrderAndFailedIsFinal() {
        DispatchAdapter holder = new DispatchAdapter(0);
        holder.updateState(new RankedState(5));
        // A lower order never replaces the current state.
        holder.updateState(new RankedState(5 - 1));
        assertEquals(5, holder.getState().order);
        ConnectionState failed = new FailedState(1, null);
        holder.updateState(new RankedState(9));
        // In this case the failed state does not displace order 9.
        holder.updateState(failed);
        assertEquals(9, holder.getState().order);
        DispatchAdapter other = new DispatchAdapter(0);
        other.updateState(failed);
        // Once the failed state is set, even order 20 cannot replace it.
        other.updateState(new RankedState(20));
        assertSame(failed, other.getState());
    }

    @Test
    public void restoredPreferencesAreClearedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "t").commit();
        // With the no-backup marker gone, the first construction clears the preferences; the
        // second keeps "u", which shows the clearing happens once.
        new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").delete();
        new DispatchAdapter(context);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("token", "u").commit();
        new DispatchAdapter(context);
        assertEquals("u", prefs.getString("token", null));
    }

    @Test
    public void providersBuildHelperOrClient() {
        Context context = RuntimeEnvironment.getApplication();
        // Kind 8 builds an events database helper from the context.
        Object helper = new DispatchAdapter(8, (dependency.InstanceProvider) () -> context).get();
        assertNotNull(((EventsDatabaseHelper) helper).getWritableDatabase());
        store.EventStore store = (backend, event) -> { };
        // Kind 9 wraps the provided store as the delegate of an EventStoreClient.
        assertSame(store, ((EventStoreClient) new DispatchAdapter(9, (inject.ValueProvider) () -> store).get()).delegate);
    }

    @Test
    public void uncaughtExceptionReportIsSent() {
        // Runnable::run runs the controller's work inline, so sent can be checked straight away.
        CrashController controller = new CrashController(Runnable::run);
        TaskCompletion settings = new TaskCompletion();
        settings.setResult(new AppSettings(true));
        new DispatchAdapter(10, controller).handleUncaughtException(() -> settings.task, new Thread("worker-1"), new RuntimeException("x"));
        assertEquals(1, controller.reportManager.sent.size());
        // The report names the thread that threw.
        assertTrue(controller.reportManager.sent.get(0).contains("worker-1"));
    }

    @Test
    public void settingsSendCachedReports() {
        CrashController controller = new CrashController(Runnable::run);
        controller.openSession.add("r");
        // Handling settings sends the reports already held in the open session.
        assertTrue(new DispatchAdapter(0, new crashcore.ControllerHolder(controller)).handleSettings(new AppSettings(true)).isSuccessful());
        assertEquals(Arrays.asList("r"), controller.reportManager.sent);
    }

    @Test
    public void unbindSendsOneWayCode2() {
        ArrayList<Integer> codes = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                return true;
            }
        };
        new DispatchAdapter(11, new RemoteService(binder)).unbind();
        // unbind issues exactly one transaction, with code 2.
        assertEquals(Arrays.asList(2), codes);
    }
}
