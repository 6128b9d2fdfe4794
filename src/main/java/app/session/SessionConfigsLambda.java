/*
 * Runs one of twenty-two small suspend bodies chosen by kind, each working on the object it
 * captured. A caller builds an instance with a captured object and a kind, then calls invoke with
 * a receiver and a continuation; invoke casts the receiver to the type that kind expects, create
 * makes a fresh instance carrying the same captured object and kind, and invokeSuspend on that
 * copy runs the body. No body calls a suspending function, so each runs start to finish in one
 * call. The bodies either return a value read from the captured object or change state on its
 * host, such as clearing a field, setting an event, reloading, switching a toggle off or logging.
 */
package app.session;

import java.util.List;

import app.viewmodel.Event;
import home.AlertCleanup;
import home.BadgeCleanup;
import home.BannerCleanup;
import home.HintCleanup;
import home.RefreshTrigger;
import home.ReloadTask;
import home.TipCleanup;
import home.ToggleTask;
import listing.CurrentQuery;
import listing.ItemCountTask;
import listing.ItemsQuery;
import listing.PendingCleanup;
import listing.SelectionQuery;
import panel.DialogCleanup;
import panel.ErrorCleanup;
import panel.MessageCleanup;
import panel.NoticeCleanup;
import panel.PromptCleanup;
import panel.SelectionCleanup;
import panel.WarningCleanup;
import toggle.Toggles;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.work.Logger;

// One class serves several suspend lambdas: kind picks the body, captured holds its captured value
public final class SessionConfigsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0 to 20 select their own case in all three switches; any other value takes the
     * default branch, and create then builds the copy with kind 21, so kind 30, for example,
     * becomes 21 after the first invoke.
     */
    public final int kind;
    /**
     * Never replaced after construction; the copy made by create holds this same object, since a
     * cast does not copy it.
     */
    public final Object captured;

    /**
     * captured must have the type that the case for kind casts to. Otherwise create and
     * invokeSuspend throw ClassCastException.
     */
    public SessionConfigsLambda(Object captured, Continuation completion, int kind) {
        // Arity 2 matches invoke's two parameters, the receiver and the continuation.
        super(2, completion);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Both parameters arrive as Object; continuation must be a Continuation for every kind, and
     * the value returned here is what the caller of this lambda receives.
     */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Kinds 0, 8, 10, 11 and 12 return whatever the body produced; every other kind runs the
        // body and returns Unit whatever its result.
        switch (kind) {
            // For kind 0 the result is the captured SessionConfigs itself, handed back unchanged.
            case 0:
                // The receiver is cast to SessionConfigs, but create ignores it.
                return ((SessionConfigsLambda) create((SessionConfigs) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            // Every kind from 1 to 20 casts the receiver to CoroutineScope, so a non-null receiver
            // of another type throws ClassCastException here; create then ignores the scope.
            case 1:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 5:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            // Returns the boxed item count, so a caller of kind 8 gets an Integer rather than
            // Unit.
            case 8:
                return ((SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            // Kinds 10 to 12 hand back a host value exactly as read, which may be null.
            case 10:
                return ((SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 14:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 15:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 16:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 18:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 19:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 20:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            // Used for kind 21 and for any kind outside 0 to 20; the receiver must be an o2.c_2.
            default:
                {
                    SessionConfigsLambda lambda = (SessionConfigsLambda) create((o2.c_2) receiver, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * Ignores value and builds a new instance from the captured object and kind, so each invoke
     * runs its body on a fresh object and leaves this instance's own state as it was.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Must keep the same kind-to-type mapping as the switch in invokeSuspend, because the copy
        // made here is the object whose body actually runs.
        switch (kind) {
            case 0:
                // Kind 0 keeps the same SessionConfigs object, so the copy returns exactly the
                // instance this lambda was built with.
                return new SessionConfigsLambda((SessionConfigs) captured, completion, 0);
            case 1:
                return new SessionConfigsLambda((MessageCleanup) captured, completion, 1);
            case 2:
                return new SessionConfigsLambda((SelectionCleanup) captured, completion, 2);
            case 3:
                return new SessionConfigsLambda((DialogCleanup) captured, completion, 3);
            case 4:
                return new SessionConfigsLambda((NoticeCleanup) captured, completion, 4);
            case 5:
                return new SessionConfigsLambda((ErrorCleanup) captured, completion, 5);
            case 6:
                return new SessionConfigsLambda((WarningCleanup) captured, completion, 6);
            case 7:
                return new SessionConfigsLambda((PromptCleanup) captured, completion, 7);
            case 8:
                return new SessionConfigsLambda((ItemCountTask) captured, completion, 8);
            case 9:
                return new SessionConfigsLambda((PendingCleanup) captured, completion, 9);
            case 10:
                return new SessionConfigsLambda((SelectionQuery) captured, completion, 10);
            case 11:
                return new SessionConfigsLambda((CurrentQuery) captured, completion, 11);
            case 12:
                return new SessionConfigsLambda((ItemsQuery) captured, completion, 12);
            case 13:
                return new SessionConfigsLambda((RefreshTrigger) captured, completion, 13);
            case 14:
                return new SessionConfigsLambda((ReloadTask) captured, completion, 14);
            case 15:
                return new SessionConfigsLambda((BannerCleanup) captured, completion, 15);
            case 16:
                return new SessionConfigsLambda((AlertCleanup) captured, completion, 16);
            case 17:
                return new SessionConfigsLambda((HintCleanup) captured, completion, 17);
            case 18:
                return new SessionConfigsLambda((BadgeCleanup) captured, completion, 18);
            case 19:
                return new SessionConfigsLambda((TipCleanup) captured, completion, 19);
            case 20:
                return new SessionConfigsLambda((ToggleTask) captured, completion, 20);
            // The kind is fixed to 21 here instead of copying the current one; 21 still lands in
            // the default branch of every switch.
            default:
                return new SessionConfigsLambda((s2.o_2) captured, completion, 21);
        }
    }

    /**
     * A failed Result passed as result makes throwOnFailure rethrow its exception before any body
     * work. No body reads or advances the inherited label, since none suspends.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int id = kind;
        Unit unit = Unit.INSTANCE;
        // Local copy of the field, cast to the matching type inside each case.
        Object captured = this.captured;
        switch (id) {
            case 0:
                // Every body first passes result to ResultKt.throwOnFailure and only then does its own work.
                ResultKt.throwOnFailure(result);
                return (SessionConfigs) captured;
            // Setting null a second time leaves the stored value null, so every clearing kind can
            // run more than once with the same end value.
            case 1:
                ResultKt.throwOnFailure(result);
                // Cases 1 to 7, 9 and 15 to 19 differ only in which host field they set to null.
                ((MessageCleanup) captured).host.message.setValue(null);
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                ((SelectionCleanup) captured).host.selection.setValue(null);
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                ((DialogCleanup) captured).host.dialog.setValue(null);
                return unit;
            case 4:
                ResultKt.throwOnFailure(result);
                ((NoticeCleanup) captured).host.notice.setValue(null);
                return unit;
            case 5:
                ResultKt.throwOnFailure(result);
                ((ErrorCleanup) captured).host.error.setValue(null);
                return unit;
            case 6:
                ResultKt.throwOnFailure(result);
                ((WarningCleanup) captured).host.warning.setValue(null);
                return unit;
            case 7:
                ResultKt.throwOnFailure(result);
                ((PromptCleanup) captured).host.prompt.setValue(null);
                return unit;
            case 8:
                {
                    ResultKt.throwOnFailure(result);
                    // Reads host.items once and reports its size: a list of three items gives 3
                    // and an empty list gives 0, which keeps an empty list apart from the
                    // missing-list value.
                    List list = (List) ((ItemCountTask) captured).host.items.getValue();
                    // -1 when there is no list yet
                    int count = list != null ? list.size() : -1;
                    // Boxed with new Integer, so each call returns a fresh Integer object even for
                    // equal counts.
                    return new Integer(count);
                }
            case 9:
                ResultKt.throwOnFailure(result);
                ((PendingCleanup) captured).host.pending.setValue(null);
                return unit;
            case 10:
                ResultKt.throwOnFailure(result);
                // Passes on exactly what getValue returns, with no null check; kinds 11 and 12 do
                // the same for current and items.
                return ((SelectionQuery) captured).host.selection.getValue();
            case 11:
                ResultKt.throwOnFailure(result);
                return ((CurrentQuery) captured).host.current.getValue();
            case 12:
                ResultKt.throwOnFailure(result);
                return ((ItemsQuery) captured).host.items.getValue();
            case 13:
                // Sets a new Event wrapping TRUE on each run, so two runs store two distinct Event
                // objects.
                ResultKt.throwOnFailure(result);
                ((RefreshTrigger) captured).host.refreshEvent.setValue(new Event(Boolean.TRUE));
                return unit;
            case 14:
                // Calls reload on the host directly; any exception it throws propagates out of
                // invokeSuspend and invoke.
                ResultKt.throwOnFailure(result);
                ((ReloadTask) captured).host.reload();
                return unit;
            case 15:
                ResultKt.throwOnFailure(result);
                ((BannerCleanup) captured).host.banner.setValue(null);
                return unit;
            case 16:
                ResultKt.throwOnFailure(result);
                ((AlertCleanup) captured).host.alert.setValue(null);
                return unit;
            case 17:
                ResultKt.throwOnFailure(result);
                ((HintCleanup) captured).host.hint.setValue(null);
                return unit;
            case 18:
                ResultKt.throwOnFailure(result);
                ((BadgeCleanup) captured).host.badge.setValue(null);
                return unit;
            case 19:
                ResultKt.throwOnFailure(result);
                ((TipCleanup) captured).host.tip.setValue(null);
                return unit;
            case 20:
                {
                    ResultKt.throwOnFailure(result);
                    Object instance = Toggles.DEFAULT;
                    // Passes the target from the host's toggleTarget and the value false to
                    // Toggles.set, on every run.
                    Toggles.set(((ToggleTask) captured).host.toggleTarget(), false);
                    return unit;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    // Logs at debug level only; the spec is turned into text by string
                    // concatenation, so a null spec prints as null rather than failing.
                    String tag = v2.f.a;
                    s2.o_2 spec = (s2.o_2) captured;
                    Logger.get().debug(tag, "Constraints changed for " + spec);
                    return unit;
                }
        }
    }
}
