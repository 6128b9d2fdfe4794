/*
 * Coroutine bodies for ten short tasks: attaching a lifecycle scope observer, applying a function
 * to a preferences object, forwarding a string to event, notifier, reporter and tracker delegates,
 * registering a push token with a fallback to a one-time worker, and two checks that return a
 * Boolean. invoke copies this instance through create and runs the copy's invokeSuspend at once.
 * None of the bodies suspend, so each result comes back directly. Labels 2 to 5 and 7 keep their
 * receiver from the constructor, while labels 0, 1, 6, 8 and 9 take it from the value passed to
 * invoke.
 */
package androidx.lifecycle;

import android.content.Context;

import base.BaseController;

import bridge.Notifier;
import bridge.Reporter;
import bridge.Tracker;

import channel.ChannelSource;

import com.quatanix.framework.worker.FcmTokenSyncWorker;

import connection.Connected;
import app.flow.ConnectionState;

import events.EventPoster;

import session.UserSession;

import app.sync.TokenSyncManager;

import app.viewmodel.Event;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shared suspend-block body. Label p picks one of ten blocks; q holds the receiver or captured
 * owner, and r holds the captured argument. Constructor, create and invokeSuspend must agree on
 * the type each label puts in q and r.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int p;
    /**
     * Not final because create assigns the invoke value here after constructing through the
     * three-argument constructor.
     */
    public Object q;
    public final Object r;

    /**
     * Used by labels 2 to 5 and 7, where the receiver and the string are known when the block is
     * built.
     */
    public SuspendBlock(Object receiver, String argument, Continuation completion, int label) {
        super(2, completion);
        this.p = label;
        this.q = receiver;
        this.r = argument;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call builds a fresh instance through create and runs its body with unit as the resume
        // value, so this instance is never mutated by an invocation.
        switch (this.p) {
            case 0: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((SuspendBlock) create((y0.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7: return ((SuspendBlock) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8: return ((SuspendBlock) create((ConnectionState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: return ((SuspendBlock) create((y0.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * The copy keeps r and, for labels built by the three-argument constructor, takes value as q.
     * For labels 2 to 5 and 7 the value is ignored and q is copied instead.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.p) {
            case 0: {
                SuspendBlock task = new SuspendBlock((p_2) this.r, completion, 0);
                task.q = value;
                return task;
            }
            case 1: {
                SuspendBlock task = new SuspendBlock((Function1) this.r, completion, 1);
                task.q = value;
                return task;
            }
            case 2: return new SuspendBlock((EventPoster) this.q, (String) this.r, completion, 2);
            case 3: return new SuspendBlock((Notifier) this.q, (String) this.r, completion, 3);
            case 4: return new SuspendBlock((Reporter) this.q, (String) this.r, completion, 4);
            case 5: return new SuspendBlock((Tracker) this.q, (String) this.r, completion, 5);
            case 6: {
                SuspendBlock task = new SuspendBlock((ChannelSource) this.r, completion, 6);
                task.q = value;
                return task;
            }
            case 7: return new SuspendBlock((TokenSyncManager) this.q, (String) this.r, completion, 7);
            case 8: {
                SuspendBlock task = new SuspendBlock((ConnectionState) this.r, completion, 8);
                task.q = value;
                return task;
            }
            default: {
                SuspendBlock task = new SuspendBlock((Set) this.r, completion, 9);
                task.q = value;
                return task;
            }
        }
    }

    /**
     * Each branch first calls throwOnFailure, which turns a failed resume value into an exception.
     * invoke always passes Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.p) {
            case 0: {
                ResultKt.throwOnFailure(result);
                CoroutineScope receiver = (CoroutineScope) this.q;
                p_2 scope = (p_2) this.r;
                Lifecycle registry = scope.l;
                // DESTROYED is the only state ordered below INITIALIZED. A live lifecycle gets the
                // scope as an observer, and a destroyed one cancels the receiver's job instead.
                if (registry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    registry.addObserver(scope);
                } else {
                    Job job = (Job) receiver.getCoroutineContext().get(Job.Key);
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                y0.b_2 preferences = (y0.b_2) this.q;
                ((Function1) this.r).invoke(preferences);
                return unit;
            }
            case 2:
                ResultKt.throwOnFailure(result);
                ((EventPoster) this.q).viewModel.events.post(new Event((String) this.r));
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                ((Notifier) this.q).delegate.send((String) this.r);
                return unit;
            case 4:
                ResultKt.throwOnFailure(result);
                ((Reporter) this.q).delegate.report((String) this.r);
                return unit;
            case 5:
                ResultKt.throwOnFailure(result);
                ((Tracker) this.q).delegate.track((String) this.r);
                return unit;
            case 6: {
                ResultKt.throwOnFailure(result);
                CoroutineScope scope = (CoroutineScope) this.q;
                throw null;
            }
            case 7: {
                String str = (String) this.r;
                TokenSyncManager tokenSyncManager = (TokenSyncManager) this.q;
                Context context = tokenSyncManager.context;
                // The captured fields are read before the failure check; a failed result throws
                // before any network call.
                ResultKt.throwOnFailure(result);
                try {
                    String deviceId = BaseController.getDeviceId(context);
                    String userId = UserSession.userId;
                    // An unset userId throws inside the try, so it also falls through to the
                    // worker fallback below.
                    if (userId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userId");
                        throw null;
                    }
                    tokenSyncManager.deviceGrpc.registerFcmToken(deviceId, userId, str);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Registration failed: hand the token to a background worker for a later retry
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(str, "token");
                    // The token is the only input data; checkSize receives the data before the
                    // request is built.
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("token", str);
                    j2.i data = new j2.i(linkedHashMap);
                    com.bumptech.glide.Tun2SocksHelper.checkSize(data);
                    b7.g_2 builder = new b7.g_2(FcmTokenSyncWorker.class);
                    ((LinkedHashSet) builder.e).add("FcmTokenSyncWorker");
                    ((s2.o_2) builder.d).e = data;
                    TimeUnit backoffUnit = TimeUnit.MINUTES;
                    builder.j();
                    j2.w_2 request = builder.f();
                    // Enqueued under the unique name FcmTokenSyncWorker, the same string that was
                    // added as the tag.
                    k2.s_2.I(context).h("FcmTokenSyncWorker", 1, request);
                }
                return unit;
            }
            case 8: {
                ResultKt.throwOnFailure(result);
                ConnectionState connectionState = (ConnectionState) this.q;
                // True only for a Connected state whose order does not exceed the target's. For
                // example, order 2 against target 3 gives true, and order 4 gives false.
                if ((connectionState instanceof Connected) && connectionState.order <= ((ConnectionState) this.r).order) {
                    return true;
                }
                return false;
            }
            default: {
                ResultKt.throwOnFailure(result);
                // Collects the name of every key currently stored in the preferences object.
                Iterable keys = ((y0.b_2) this.q).a().keySet();
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (y0.e_2 key : (Iterable<y0.e_2>) keys) {
                    names.add(key.a);
                }
                Set set = (Set) this.r;
                // The x0.i.a sentinel set means true without looking at the keys, and an empty set
                // gives false. For example, if the set is {"a","b"} and only "a" is stored, the
                // loop stops at "b" and returns true.
                if (set != x0.i.a) {
                    if (set == null || !set.isEmpty()) {
                        // true as soon as one requested key is not stored yet
                        Iterator it = set.iterator();
                        do {
                            if (!it.hasNext()) {
                                return false;
                            }
                        } while (names.contains((String) it.next()));
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Leaves q null; create fills it with the invoke value.
     */
    public SuspendBlock(Object argument, Continuation completion, int label) {
        super(2, completion);
        this.p = label;
        this.r = argument;
    }
}
