/*
 * Runs one of eighteen small deferred tasks chosen by the label l against the captured object m,
 * so a single class can serve many different Function0 callbacks; r0_2 wraps label 0 in a Lazy.
 * Several labels build a data source from a repository's dao plus default gRPC CallOptions
 * carrying a blocking option. Others enqueue or reset work inside WorkDatabase transactions, drive
 * the SSH VPN connect, retry and stop sequence through static fields of SshVpnServiceManager, or
 * return a fresh random UUID string. The label and owner are fixed at construction, and each label
 * casts m to its own type, so a mismatched pair fails only when invoked.
 */
package androidx.lifecycle;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.work.impl.WorkDatabase;

import api.DaoSource;

import appconfig.RemoteAppConfigRepository;

import category.RemoteCategoryRepository;

import cdn.RemoteCdnRepository;

import com.quatanix.framework.service.QSTileService;
import com.taldalio.service.SshVpnService;
import com.taldalio.service.SshVpnServiceManager;

import config.RemoteConfigRepository;

import configstub.ConfigSource;

import device.DeviceGrpcService;

import devicestub.DeviceSource;

import ids.IdSource;

import events.EventType;
import status.StatusNotifier;

import text.repo.TextsController;
import text.repo.TextsRepository;

import textstub.TextsSource;

import config.TunnelConfig;

import app.vpn.SshTunnelManager;

import vpn.VpnServiceRef;

import kotlin.ResultKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import io.grpc.CallOptions;

public final class Block implements Function0 {
    /**
     * Selects the branch of invoke; it never changes after construction.
     */
    public final int l;
    /**
     * Captured receiver for the chosen branch, cast to a different type by each label.
     */
    public final Object m;

    public Block(int label, Object owner) {
        this.l = label;
        this.m = owner;
    }

    /**
     * Each call runs the selected branch again. Labels that build sources or lists return a new
     * object every time, and labels 10 to 14 return Unit.
     */
    @Override
    public final Object invoke() {
        // The outer try lets checked exceptions such as InterruptedException from Thread.join
        // reach the caller unwrapped through rethrow.
        try {
            // Used by labels 1, 3, 4, 7, 8 and 9 as the value stored under option ea.e_2.c on a
            // copy of CallOptions.DEFAULT.
            ea.b_2 blocking = ea.b_2.BLOCKING;
            Unit unit = Unit.INSTANCE;
            Object owner = this.m;
            switch (this.l) {
                case 0:
                    // Label 0 supplies the value that r0_2's Lazy returns, which saveState then
                    // casts to s0.
                    return p0_2.e((ViewModelStoreOwner) owner);
                case 1:
                    RemoteAppConfigRepository remoteAppConfigRepository = (RemoteAppConfigRepository) owner;
                    return new ConfigSource(remoteAppConfigRepository.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 2:
                    ((h.j_2) owner).reportFullyDrawn();
                    return null;
                case 3:
                    RemoteCategoryRepository remoteCategoryRepository = (RemoteCategoryRepository) owner;
                    return new DaoSource(remoteCategoryRepository.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 4:
                    RemoteCdnRepository remoteCdnRepository = (RemoteCdnRepository) owner;
                    return new DaoSource(remoteCdnRepository.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 5: {
                    Function0 supplier = (Function0) owner;
                    List list;
                    try {
                        // lets the checked exception be caught here
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        list = (List) supplier.invoke();
                    } catch (SSLPeerUnverifiedException e) {
                        // Only a failed peer verification is swallowed, yielding an empty list. Any
                        // other exception from the supplier propagates.
                        list = CollectionsKt.emptyList();
                    }
                    return list;
                }
                case 6:
                    // Label 6 returns the captured list itself, so every call yields that same
                    // instance.
                    return (List) owner;
                case 7:
                    RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) owner;
                    return new DaoSource(remoteConfigRepository.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 8:
                    DeviceGrpcService deviceGrpcService = (DeviceGrpcService) owner;
                    return new DeviceSource(deviceGrpcService.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 9:
                    TextsController textsController = (TextsController) owner;
                    return new TextsSource(textsController.dao, CallOptions.DEFAULT.withOption(ea.e_2.c, blocking));
                case 10: {
                    k2.p_2 continuation = (k2.p_2) owner;
                    String tag = t2.b_2.a;
                    k2.s_2 workManager = continuation.m;
                    WorkDatabase database = workManager.c;
                    // The copy of continuation.q is checked against every prerequisite name from
                    // k2.p_2.p. For example, if q holds "a" and the prerequisites also contain
                    // "a", hasCycle becomes true and the exception below is thrown before anything
                    // is written.
                    HashSet hashSet = new HashSet<>();
                    hashSet.addAll(continuation.q);
                    HashSet allPrerequisites = k2.p_2.p(continuation);
                    boolean hasCycle = false;
                    Iterator it = hashSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            hashSet.removeAll(continuation.q);
                            break;
                        } else if (allPrerequisites.contains((String) it.next())) {
                            hasCycle = true;
                            break;
                        }
                    }
                    if (hasCycle) {
                        throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                    }
                    j2.a_2 configuration = workManager.b;
                    // The enqueue and the scheduling decision run in one transaction, committed
                    // only when both return.
                    database.beginTransaction();
                    boolean needsScheduling;
                    try {
                        // If either call throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls back, so nothing from this continuation is kept.
                        t2.f.b(database, configuration, continuation);
                        needsScheduling = t2.b_2.a(continuation);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Scheduling runs only after the transaction has been committed, and only when
                    // t2.b_2.a reported true.
                    if (needsScheduling) {
                        k2.j_2.b(configuration, database, workManager.e);
                    }
                    return unit;
                }
                case 11: {
                    k2.s_2 workManager = (k2.s_2) owner;
                    WorkDatabase database = workManager.c;
                    int sdkInt = Build.VERSION.SDK_INT;
                    Context context = workManager.a;
                    String tag = n2.f.q;
                    // On API 34 and above, n2.b_2.b(context).cancelAll() runs first; on every
                    // level the JobScheduler jobs listed by n2.f.d are then cancelled by id.
                    if (sdkInt >= 34) {
                        n2.b_2.b(context).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList pendingJobs = n2.f.d(context, jobScheduler);
                    // A null or empty list from n2.f.d skips the cancel loop.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        int size = pendingJobs.size();
                        int index = 0;
                        while (index < size) {
                            Object job = pendingJobs.get(index);
                            index++;
                            n2.f.b(jobScheduler, ((JobInfo) job).getId());
                        }
                    }
                    // The statement runs in its own transaction, and the outer finally returns it
                    // to the holder even when beginTransaction or execution fails.
                    s2.q_2 workSpecDao = new s2.q_2(database);
                    WorkDatabase daoDatabase = workSpecDao.a;
                    daoDatabase.assertNotMainThread();
                    u1.p_2 statementHolder = workSpecDao.m;
                    a2.k_2 statement = statementHolder.a();
                    try {
                        daoDatabase.beginTransaction();
                        try {
                            statement.a();
                            daoDatabase.setTransactionSuccessful();
                        } finally {
                            daoDatabase.endTransaction();
                        }
                    } finally {
                        statementHolder.d(statement);
                    }
                    // Unlike label 10, this branch always calls the scheduler after the reset.
                    k2.j_2.b(workManager.b, database, workManager.e);
                    return unit;
                }
                case 12: {
                    kc.p_2 connection = (kc.p_2) owner;
                    connection.getClass();
                    try {
                        connection.H.t(2, 0, false);
                    } catch (IOException e) {
                        kc.b_2 errorCode = kc.b_2.PROTOCOL_ERROR;
                        connection.a(errorCode, errorCode, e);
                    }
                    return unit;
                }
                case 13: {
                    SshVpnService sshVpnService = (SshVpnService) owner;
                    // join blocks the calling thread until the worker thread ends, so
                    // DISCONNECTED, the stop event and the notice come only after it has finished.
                    // An interrupt during join escapes through rethrow.
                    Thread thread = SshVpnServiceManager.thread;
                    if (thread != null) {
                        thread.join();
                    }
                    SshVpnServiceManager.thread = null;
                    SshVpnServiceManager.INSTANCE.getClass();
                    SshVpnServiceManager.state = "DISCONNECTED";
                    EventType.MSG_STATE_STOP_SUCCESS.send(sshVpnService, "");
                    SshVpnServiceManager.notifier.show("LBL_DISCONNECTED");
                    return unit;
                }
                case 14: {
                    VpnServiceRef serviceHolder = (VpnServiceRef) owner;
                    SshVpnServiceManager manager = SshVpnServiceManager.INSTANCE;
                    // running is set before connecting so that a stop which clears it can end the
                    // retry loop below.
                    SshVpnServiceManager.running = true;
                    SshTunnelManager sshTunnelManager = SshVpnServiceManager.tunnel;
                    // A null tunnel skips both connect and authenticate and goes straight to
                    // creating the interface. A failed connect returns with no state change.
                    if (sshTunnelManager == null || sshTunnelManager.connect()) {
                        SshTunnelManager sshTunnelManager2 = SshVpnServiceManager.tunnel;
                        if (sshTunnelManager2 == null || sshTunnelManager2.authenticate()) {
                            // Retry creating the TUN interface every two seconds while still running
                            while (SshVpnServiceManager.running) {
                                Object outcome;
                                try {
                                    TunnelConfig tunDevice = SshVpnServiceManager.activeConfig;
                                    // With no active config the attempt ends quietly, without
                                    // publishing any state.
                                    if (tunDevice == null) {
                                        return unit;
                                    }
                                    SshVpnService sshVpnService = (SshVpnService) serviceHolder;
                                    StatusNotifier notifier = sshVpnService.logger;
                                    // The config is assigned to the service before every startVpn
                                    // attempt, so each retry uses the current activeConfig.
                                    sshVpnService.config = tunDevice;
                                    try {
                                        sshVpnService.startVpn();
                                        outcome = unit;
                                    } catch (Exception e) {
                                        notifier.show("LBL_ERROR_INTERFACE_TUN");
                                        String message = e.getMessage();
                                        if (message == null) {
                                            message = "Failed to create TUN interface";
                                        }
                                        notifier.show("LBL_ERROR", message);
                                        e.printStackTrace();
                                        // Rethrown so the outer catch wraps it with ResultKt.createFailure, which
                                        // marks the attempt as failed and triggers a retry.
                                        throw e;
                                    }
                                } catch (Throwable throwable) {
                                    outcome = ResultKt.createFailure(throwable);
                                }
                                // A successful attempt leaves the loop. A wrapped failure is a
                                // Result.Failure and leads to another attempt two seconds later.
                                if (!(outcome instanceof kotlin.Result.Failure)) {
                                    break;
                                }
                                try {
                                    Thread.sleep(2000L);
                                } catch (InterruptedException e) {
                                    // An interrupt while waiting ends the whole task with no state
                                    // published.
                                    return unit;
                                }
                            }
                            // A stop or reload that ended the retries publishes no start.
                            if (!SshVpnServiceManager.running) {
                                return unit;
                            }
                            // After the interface is up, the tunnel transport is reconnected
                            // before the start event is sent, and the CONNECTED state is broadcast
                            // last.
                            SshTunnelManager sshTunnelManager3 = SshVpnServiceManager.tunnel;
                            if (sshTunnelManager3 != null) {
                                sshTunnelManager3.reconnectTransport();
                            }
                            EventType.MSG_STATE_START_SUCCESS.send((SshVpnService) serviceHolder, "");
                            SshVpnServiceManager.notifier.show("LBL_VPN_ESTABLISHED");
                            manager.getClass();
                            SshVpnServiceManager.state = "CONNECTED";
                            SshVpnServiceManager.broadcastState();
                            return unit;
                        }
                        // Authentication failure is reported as AUTH_ERROR only if no stop has
                        // cleared running in the meantime.
                        if (SshVpnServiceManager.running) {
                            manager.getClass();
                            SshVpnServiceManager.state = "AUTH_ERROR";
                            SshVpnServiceManager.broadcastState();
                        }
                    }
                    return unit;
                }
                case 15:
                    // Resolves the service's lazy texts repository on first use, then returns the
                    // result of load.
                    return ((TextsRepository) ((Lazy) ((QSTileService) owner).textsRepository$delegate).getValue()).load();
                case 16: {
                    SavedStateRegistryOwner lifecycleOwner = (SavedStateRegistryOwner) owner;
                    // Adds a Recreator for the owner as an observer of the owner's lifecycle;
                    // nothing is returned.
                    lifecycleOwner.getLifecycle().addObserver(new Recreator(lifecycleOwner));
                    return unit;
                }
                default: {
                    ((IdSource) owner).getClass();
                    UUID randomUUID = UUID.randomUUID();
                    Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
                    String uuid = randomUUID.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    return uuid;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; declaring RuntimeException as its return type lets this line
            // be written as a throw statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
