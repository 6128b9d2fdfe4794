/*
 * Bridges many small callback and helper contracts through one final class, whose behaviour comes
 * from the runtime type of target and, in onComplete, get, toString and the int constructor, from
 * an integer mode. Each method casts target to the type it needs, so calling a method on an
 * adapter built around another kind of target fails at the cast. The methods cover consent
 * statuses kept in an EnumMap and encoded by toString, and a connection state in a MutableState
 * changed by compare-and-set. They also cover byte reads and skips over an InputStream,
 * scroll-view offsets and flings, task callbacks that forward results to continuations, latches or
 * completion sources, and logging bridges for measurement, profile installs and crash handling.
 * Mode and target are final, so whichever constructor runs fixes both for the adapter's lifetime.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;

import remote.RemoteService;
import remote.RemoteServiceApi;

import functions.ResultFunction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import recycler.BoundsCallback;
import recycler.ScrollContainer;
import recycler.LayoutParamsHolder;

import app.events.EventsDatabaseHelper;
import app.flow.ConnectionState;
import app.flow.StateFactory;
import app.flow.FailedState;
import app.flow.ActiveState;
import app.flow.RankedState;

import measurement.AnalyticsService;
import measurement.ServiceBridge;
import measurement.EventLogListener;
import measurement.MeasurementService;
import measurement.LogLevelRegistry;
import measurement.Diagnostics;
import measurement.ConsentType;
import measurement.ConsentStatus;

import results.ResultFactory;

import store.EventStore;
import store.EventStoreClient;

import content.ContentHost;
import content.ContentHolder;

import analytics.EventConnector;
import analytics.EventConnectorImpl;

import async.SuccessTaskContinuation;
import async.TaskCompleteListener;
import async.TaskCompletion;
import async.TaskContinuation;
import async.TaskListener;
import async.TaskResult;

import base.ServiceComponent;
import bridge.EventSink;
import checks.KotlinChecks;
import coroutines.ResumableContinuation;
import crash.CrashHandlerCallback;
import crashcore.ControllerHolder;
import crashcore.ThreadChecks;
import crashreport.CrashController;
import crashreport.TaskAwait;
import crashreport.UncaughtExceptionCallable;
import dependency.InstanceProvider;
import dispatch.DispatchRunnable;
import errors.NoBranchMatchedException;
import inject.ValueFactory;
import inject.ValueProvider;
import profile.InstallResultCallback;
import scroll.FlingTarget;
import settings.AppSettings;
import settings.SettingsProvider;
import stateflow.MutableState;
import symbols.Markers;
import worker.SerialWorker;

/**
 * Adapter for many small contracts. The {@code mode} chosen at construction selects the behaviour
 * where a method serves more than one use; {@code target} is the object the adapter works on.
 */
public final class DispatchAdapter implements ByteReader, FlingTarget, TaskContinuation, TaskCompleteListener,
        TaskListener, InstallResultCallback, EventSink, CrashHandlerCallback, BoundsCallback,
        SuccessTaskContinuation, EventLogListener, ValueFactory, ContentHolder {

    /**
     * Modes set or tested in the shown code are 5, 8, 12, 17, 18, 22 and 26; a method that does
     * not branch on mode ignores it.
     */
    public final int mode;
    public final Object target;

    public DispatchAdapter(int mode, Object target) { this.mode = mode; this.target = target; }

    /**
     * Joins the parts with fixed separators, e.g. tagKey("a", "b") gives "a|T|b|*"; null parts
     * appear as the text "null".
     */
    public static String tagKey(String domain, String name) {
        return domain + "|T|" + name + "|*";
    }

    /**
     * Needs an EnumMap target, as the mode-18 constructors create; a second call for the same type
     * replaces the earlier status.
     */
    public void setStatus(ConsentType type, ConsentStatus status) {
        ((EnumMap) target).put(type, status);
    }

    @Override
    public void unbind() {
        try {
            RemoteServiceApi service = (RemoteServiceApi) target;
            com.google.android.gms.internal.measurement.x_2 remote = (RemoteService) service;
            // The parcel comes from the remote object and is recycled in the finally block even
            // when transact throws.
            Parcel p = remote.e();
            try {
                // flag 1: one-way transaction
                remote.d.transact(2, p, null, 1);
            } finally {
                p.recycle();
            }
        } catch (RemoteException e) {
            // failures of the one-way call are ignored
        }
    }

    @Override
    public void logEvent(String appId, String eventName, Bundle params) {
        AnalyticsService analytics = (AnalyticsService) target;
        // TextUtils.isEmpty treats null as empty, so a null or "" app id is reported as an error
        // and the event is dropped.
        if (TextUtils.isEmpty(appId)) {
            MeasurementService service = analytics.measurementService;
            // If the measurement service is not set yet, the event is dropped without any log.
            if (service != null) {
                Diagnostics diagnostics = service.diagnostics;
                MeasurementService.checkInitialized(diagnostics);
                diagnostics.error.logWithArg("AppId not known when logging event", eventName);
            }
            return;
        }
        // Logging happens later on the analytics worker; this method returns before the event is
        // written.
        analytics.getWorker().post(new DispatchRunnable(this, appId, eventName, params, 9));
    }

    @Override
    public Object then(TaskResult task) {
        TaskCompletion completion = (TaskCompletion) target;
        // A successful result must be a Location or the cast throws; a failed task must carry an
        // exception, otherwise requireNonNull throws a NullPointerException.
        if (task.isSuccessful()) {
            completion.setResult((Location) task.getResult());
        } else {
            Exception e = task.getException();
            Objects.requireNonNull(e);
            completion.setException(e);
        }
        return null;
    }

    public void setBusy(boolean busy) {
        ContentHost host = (ContentHost) target;
        // The flag is stored for both values, but the host is refreshed only when it turns busy.
        host.stateStore.setFlag(host.stateKey, busy);
        if (busy) host.refresh();
    }

    @Override
    public boolean cancelLoadDexFileInConfigFile(float effect) {
        // A zero velocity returns false without touching the scroller.
        if (effect == 0.0F) return false;
        // Any running scroll animation is aborted first, then the fling starts with the velocity
        // truncated toward zero, e.g. 1234.9 becomes 1234.
        stopScroll();
        ((NestedScrollView) target).fling((int) effect);
        return true;
    }

    @Override
    public int getScrollRange() {
        // E.g. width 1080 with right padding 24 gives a range of 1056.
        return ((ScrollContainer) target).width - ((ScrollContainer) target).getPaddingRight();
    }

    // Reads one unsigned byte; throws at end of stream.
    @Override
    public short readShort() throws java.io.IOException {
        int b = ((java.io.InputStream) target).read();
        if (b == -1) throw new EndOfStreamException();
        return (short) b;
    }

    // Reads an unsigned 16-bit big-endian value.
    @Override
    public int readUnsignedShort() throws java.io.IOException { return (readShort() << 8) | readShort(); }

    @Override
    public void onComplete(TaskResult task) {
        // Mode 5 resumes a suspended continuation; every other mode treats target as a
        // CountDownLatch and releases one count.
        switch (mode) {
            case 5: {
                Exception e = task.getException();
                // An exception wins over the canceled flag; only a task with no exception is
                // checked for cancellation before its result is passed on.
                if (e == null) {
                    if (task.canceled) {
                        ((ResumableContinuation) target).cancel(null);
                    } else {
                        ((ResumableContinuation) target).resumeWith(task.getResult());
                    }
                } else {
                    ((ResumableContinuation) target).resumeWith(ResultFactory.createFailure(e));
                }
                return;
            }
            default:
                ((CountDownLatch) target).countDown();
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    // Reads up to `length` bytes into `buffer`; throws only if nothing could be read before end of stream.
    @Override
    public int readBytes(int length, byte[] buffer) throws IOException {
        // read holds the last chunk size, so after the loop it tells whether the stream ended.
        int total = 0;
        int read = 0;
        for (; total < length; total += read) {
            // Each call asks only for the bytes still missing, so a short read just loops; e.g.
            // length 10 read as 6 then 4 returns 10.
            read = ((InputStream) target).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
        }
        // Hitting end of stream after a partial read returns the partial count, e.g. 6 of 10,
        // rather than throwing.
        if (total == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public void reportResult(int resultCode, Object message) {
        String name;
        // Codes with no name here, such as 9, are logged with an empty string.
        switch (resultCode) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                name = "";
        }
        // For codes 6, 7 and 8 the message is cast to Throwable and logged as an error, so it must
        // be a Throwable or null for those codes.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            android.util.Log.e("ProfileInstaller", name, (Throwable) message);
        } else {
            android.util.Log.d("ProfileInstaller", name);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public View getChildAt(int index) {
        // Delegates to the container's own child lookup by index.
        return ((ScrollContainer) target).getChildAtIndex(index);
    }

    @Override
    public int getItemCount() {
        return ((ScrollContainer) target).getPaddingLeft();
    }

    @Override
    public Object get() {
        if (mode == 8) {
            // The provider supplies the Context; the helper is built with the current schema
            // version and a fixed database name.
            Context context = (Context) ((InstanceProvider) target).get();
            Integer schemaVersion = EventsDatabaseHelper.SCHEMA_VERSION;
            return new EventsDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
        }
        // Any mode other than 8 wraps the provided store in a new client on each call.
        EventStore store = (EventStore) ((ValueProvider) target).get();
        return new EventStoreClient(store);
    }

    @Override
    public int getLeftOffset(View child) {
        // Subtracts the decoration inset and left margin from the view's left edge, e.g. left 100,
        // inset 8, margin 12 gives 80.
        return child.getLeft() - ((LayoutParamsHolder)child.getLayoutParams()).decorInsets.left
                - ((LayoutParamsHolder) child.getLayoutParams()).leftMargin;
    }

    @Override
    public int getRightOffset(View child) {
        // Mirror of getLeftOffset: inset and right margin are added to the right edge, e.g. right
        // 500, inset 8, margin 12 gives 520.
        return child.getRight() + ((LayoutParamsHolder) child.getLayoutParams()).decorInsets.right
                + ((LayoutParamsHolder) child.getLayoutParams()).rightMargin;
    }

    @Override
    public void sendAnalytics(Bundle params) {
        ((EventConnectorImpl) (EventConnector) target).logEvent("clx", "_ae", params);
    }

    @Override
    public float getVerticalScroll() {
        // The library's scroll factor is negated before it is returned.
        return -scroll.NestedScrollAccess.verticalScrollFactor((NestedScrollView) target);
    }

    @Override
    public TaskResult handleSettings(Object appSettings) {
        AppSettings settings = (AppSettings) appSettings;
        ControllerHolder crashlytics = (ControllerHolder) target;
        // Both paths return an already-completed task with a null result, so callers never wait on
        // this step.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return com.bumptech.glide.PdnsdHelper.completedTask(null);
        }
        CrashController controller = (CrashController) crashlytics.controller;
        // The controller is prepared before reports are sent on its common worker; then
        // reportActionProvided is completed with null.
        CrashController.prepare(controller);
        controller.reportManager.sendReports(controller.workers.common, null);
        controller.reportActionProvided.setResult(null);
        return com.bumptech.glide.PdnsdHelper.completedTask(null);
    }

    @Override
    public void stopScroll() {
        scroll.NestedScrollAccess.scroller((NestedScrollView) target).abortAnimation();
    }

    /**
     * Returns how many bytes were actually skipped, which is less than requested only at end of
     * stream; a negative request skips nothing and returns 0.
     */
    @Override
    public long skip(long bytesRequested) throws java.io.IOException {
        java.io.InputStream in = (java.io.InputStream) target;
        if (bytesRequested < 0) return 0;
        long remaining = bytesRequested;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                // skip made no progress: read a byte to tell a stall from end of stream
                if (in.read() == -1) break;
                // A successful single-byte read counts as one skipped byte, so the loop always
                // moves forward or stops.
                skipped = 1;
            }
            remaining -= skipped;
        }
        return bytesRequested - remaining;
    }

    public void logWithParams(int priority, String message, List params, boolean maskDeepLinkIsolates, boolean sameLine) {
        ServiceComponent logger = (ServiceBridge) target;
        MeasurementService service = (MeasurementService) logger.owner;
        LogLevelRegistry level;
        // Priority 1 selects debug, 2 error, 4 verbose, 5 warning; 3 and any other value fall to
        // info.
        switch (priority - 1) {
            case 0: {
                Diagnostics logger2 = service.diagnostics;
                MeasurementService.checkInitialized(logger2);
                level = logger2.debug;
                break;
            }
            case 1: {
                // For error and warning, maskDeepLinkIsolates picks the per-service logger first;
                // otherwise sameLine false picks the unmonitored logger and true the plain one.
                if (maskDeepLinkIsolates) {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.errorForService;
                } else if (!sameLine) {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.errorUnmonitored;
                } else {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.error;
                }
                break;
            }
            case 3: {
                Diagnostics logger2 = service.diagnostics;
                MeasurementService.checkInitialized(logger2);
                level = logger2.verbose;
                break;
            }
            case 4: {
                if (maskDeepLinkIsolates) {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.warningForService;
                } else if (!sameLine) {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.warningUnmonitored;
                } else {
                    Diagnostics logger2 = service.diagnostics;
                    MeasurementService.checkInitialized(logger2);
                    level = logger2.warning;
                }
                break;
            }
            default: {
                Diagnostics logger2 = service.diagnostics;
                MeasurementService.checkInitialized(logger2);
                level = logger2.info;
                break;
            }
        }
        // One to three params use the matching argument-count call; zero or more than three log
        // only the message.
        int size = params.size();
        if (size == 1) {
            level.logWithArg(message, params.get(0));
        } else if (size == 2) {
            // The two-argument call takes the two params first and the message last.
            level.logWithTwoArgs(params.get(0), params.get(1), message);
        } else if (size != 3) {
            level.log(message);
        } else {
            level.logWithThreeArgs(message, params.get(0), params.get(1), params.get(2));
        }
    }

    public void setStatusFromCode(ConsentType type, int code) {
        ConsentStatus status;
        // Codes 0 and -20 both give API; any code not listed, e.g. 5, gives UNSET.
        switch (code) {
            case 0: { status = ConsentStatus.API; break; }
            case 30: { status = ConsentStatus.INITIALIZATION; break; }
            case -10: { status = ConsentStatus.MANIFEST; break; }
            case -20: { status = ConsentStatus.API; break; }
            case -30: { status = ConsentStatus.TCF; break; }
            default: { status = ConsentStatus.UNSET; break; }
        }
        ((EnumMap) target).put(type, status);
    }

    @Override
    public String toString() {
        if (mode == 18) {
            // The string starts with "1" and then one status code per consent type, in enum
            // declaration order, with UNSET for types that have no entry.
            StringBuilder builder = new StringBuilder("1");
            for (ConsentType type : ConsentType.values()) {
                ConsentStatus status = (ConsentStatus) ((EnumMap) target).get(type);
                if (status == null) {
                    status = ConsentStatus.UNSET;
                }
                builder.append(status.code);
            }
            return builder.toString();
        }
        // Adapters in other modes fall back to Object's default text.
        return super.toString();
    }

    public ConnectionState getState() {
        MutableState flow = (MutableState) target;
        // getClass serves as a null check on the target before the raw field read.
        flow.getClass();
        Object value = MutableState.STATE_UPDATER.get(flow);
        // The state field stores a marker object in place of null, so the marker is turned back
        // into null here.
        if (value == Markers.NULL) value = null;
        return (ConnectionState) value;
    }

    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {
        CrashController handler = (CrashController) target;
        // Locking on the controller makes uncaught exceptions from several threads get handled one
        // at a time.
        synchronized (handler) {
            String msg = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                android.util.Log.d("FirebaseCrashlytics", msg, null);
            }
            ThreadChecks.checkThread();
            // The timestamp is taken before queuing, so it marks when the exception was handled,
            // not when the task later runs.
            long sessionTimestampMillis = System.currentTimeMillis();
            SerialWorker worker = handler.workers.common;
            UncaughtExceptionCallable handleSessionTask = new UncaughtExceptionCallable(handler, sessionTimestampMillis, ex, thread, settingsProvider);
            TaskResult handleTask;
            // chained onto the worker's tail so work runs in submission order
            synchronized (worker.lock) {
                // Replacing the tail under the worker lock ensures two submissions never chain
                // onto the same previous task.
                handleTask = worker.tail = worker.tail.continueWithTask(worker.executor, new ResultFunction(16, handleSessionTask));
            }
            try {
                // Blocks the crashing thread until the task finishes; timeouts and other failures
                // are only logged, never rethrown.
                TaskAwait.await(handleTask);
            } catch (TimeoutException ex2) {
                android.util.Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception ex3) {
                android.util.Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex3);
            }
        }
    }

    public void updateState(ConnectionState newState) {
        KotlinChecks.requireNonNullParam("newState", newState);
        MutableState flow = (MutableState) target;
        Object oldState;
        Object state;
        do {
            flow.getClass();
            oldState = MutableState.STATE_UPDATER.get(flow);
            Object obj = Markers.NULL;
            if (oldState == obj) oldState = null;
            ConnectionState oldState2 = (ConnectionState) oldState;
            // Active and initial states accept any new state; a ranked state is replaced only by a
            // strictly higher order, e.g. order 2 stays when 2 arrives and is replaced by 3; a
            // failed state is never replaced.
            if (oldState2 instanceof ActiveState || KotlinChecks.areEqual(oldState2, StateFactory.INITIAL)) {
                state = newState;
            } else if (oldState2 instanceof RankedState) {
                if (newState.order > oldState2.order) state = newState;
                else state = oldState2;
            } else if (oldState2 instanceof FailedState) {
                state = oldState2;
            } else {
                // A state type not covered above throws instead of being stored.
                throw new NoBranchMatchedException();
            }
            // Nulls go back to the marker so the compare-and-set compares the values actually
            // stored.
            if (oldState == null) oldState = obj;
            if (state == null) state = obj;
        } while (!flow.compareAndSet(oldState, state));
    }

    /**
     * Copies the given entries into a new EnumMap, so later changes to the argument do not affect
     * this adapter.
     */
    public DispatchAdapter(EnumMap consencents) {
        mode = 18;
        target = new EnumMap(ConsentType.class);
        ((EnumMap) target).putAll(consencents);
    }

    public DispatchAdapter(int mode) {
        this.mode = mode;
        // Mode 18 holds consent statuses and 26 an AtomicLong; every other mode starts a
        // MutableState at the initial connection state.
        if (mode == 18) {
            target = new EnumMap(ConsentType.class);
        } else if (mode == 26) {
            target = new AtomicLong();
        } else {
            target = new MutableState(StateFactory.INITIAL);
        }
    }

    public DispatchAdapter(WorkDatabase db) {
        mode = 12;
        // Throws before target is set if the database is null.
        KotlinChecks.requireNonNullParam("workDatabase", db);
        target = db;
    }

    public DispatchAdapter(boolean value) {
        mode = 22;
        target = new AtomicBoolean(value);
    }

    public DispatchAdapter(Context context) {
        mode = 17;
        // Mode 0 opens the preferences privately to this app.
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // A newly created marker file next to existing preferences means the data was restored from a backup.
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared meanwhile, and then the
                // preferences are left alone.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // Failure to create the marker is logged only at debug level, and the preferences
                // stay as they are.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }
}
