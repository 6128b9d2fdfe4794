/*
 * Broadcast receiver with three behaviours chosen by kind, and the int "key" extra is mapped to an
 * EventType through EventTypeLookup.fromId. Kind 0 starts or stops the periodic ping kept in
 * VpnState. Kind 1 starts or stops the account check in VpnController. Any other kind forwards
 * status, stop, reload and connect requests to the SSH VPN service held by SshVpnServiceManager.
 * Ordinals not handled by a branch are ignored.
 */
package app.vpn2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldalio.service.SshVpnService;
import com.taldalio.service.SshVpnServiceManager;

import eventlookup.EventTypeLookup;

import java.lang.ref.SoftReference;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import events.EventType;

import scheduling.ScheduledTask;

import vpn.VpnServiceRef;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class VpnActionReceiver extends BroadcastReceiver {
    public final int kind;

    public VpnActionReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // A missing extra reads as id 0, which still goes through fromId and simply
                // matches none of the handled ordinals.
                int intExtra = intent.getIntExtra("key", 0);
                EventType.Companion.getClass();
                int ordinal = EventTypeLookup.fromId(intExtra).ordinal();
                // Ordinals 2 and 5 start pinging, and the running flag keeps a second start event
                // from scheduling a second periodic task.
                if (ordinal == 2 || ordinal == 5) {
                    if (!VpnState.running) {
                        VpnState.running = true;
                        Object value = VpnState.pingScheduler$delegate.getValue();
                        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                        // The ping task runs at once, then again 5000 ms after each run finishes,
                        // since a fixed delay is measured from the end of the previous run.
                        VpnState.pingFuture = ((ScheduledExecutorService) value).scheduleWithFixedDelay(new ScheduledTask(1), 0L, 5000L, TimeUnit.MILLISECONDS);
                    }
                } else if (ordinal == 9 || ordinal == 11 || ordinal == 12) {
                    Context context2 = VpnState.context;
                    if (context2 != null) {
                        EventType.MSG_PING_RESULT.sendWithData(context2, "00");
                    }
                    VpnState.running = false;
                    Future future = VpnState.pingTask;
                    if (future != null) {
                        // Passing true interrupts a run already in progress as well as preventing
                        // later runs.
                        future.cancel(true);
                    }
                    Future future2 = VpnState.pingFuture;
                    if (future2 != null) {
                        future2.cancel(true);
                    }
                    VpnState.pingTask = null;
                    VpnState.pingFuture = null;
                    VpnActionReceiver vpnActionReceiver = VpnState.receiver;
                    if (vpnActionReceiver != null) {
                        // unregisterReceiver throws for a receiver that is not registered, so any
                        // Throwable is caught and discarded and the remaining state is still
                        // cleared.
                        try {
                            Context context3 = VpnState.context;
                            if (context3 != null) {
                                context3.unregisterReceiver(vpnActionReceiver);
                            }
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                        VpnState.receiver = null;
                    }
                    // Context is cleared only after the steps above used it to send the result and
                    // unregister the receiver.
                    VpnState.context = null;
                    VpnState.notifier.log("LBL_PING_STOPPED");
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                int intExtra2 = intent.getIntExtra("key", 0);
                EventType.Companion.getClass();
                int ordinal2 = EventTypeLookup.fromId(intExtra2).ordinal();
                // Ordinals 2 and 5 start a check with the connection limiter enabled. Ordinals 9,
                // 11 and 12 fall through to stopUserCheck, and anything else returns.
                if (ordinal2 == 2 || ordinal2 == 5) {
                    VpnController.startUserCheck(context, true);
                    return;
                } else if (ordinal2 != 9 && ordinal2 != 11) {
                    if (ordinal2 != 12) {
                        return;
                    }
                }
                VpnController.stopUserCheck();
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                SshVpnServiceManager.Companion.getClass();
                // The service is held softly, so if it was never set or has been collected, the
                // event is dropped.
                SoftReference softReference = SshVpnServiceManager.serviceRef;
                if (softReference != null) {
                    VpnServiceRef service = (VpnServiceRef) softReference.get();
                    if (service != null) {
                        int intExtra3 = intent.getIntExtra("key", 0);
                        EventType.Companion.getClass();
                        EventType eventType = EventTypeLookup.fromId(intExtra3);
                        // The event ordinal is translated through the s9.b_2 table into cases 1 to
                        // 5, and any other value does nothing.
                        switch (s9.b_2.$SwitchMap$e4$e_2[eventType.ordinal()]) {
                            case 1:
                                String str = SshVpnServiceManager.state;
                                // Each hash match is confirmed with equals on one literal, so a
                                // different string with the same hash still reports not running,
                                // as does any value other than the three literals. state must be
                                // non-null for hashCode.
                                int hashCode = str.hashCode();
                                if (hashCode == -2087582999) {
                                    if (str.equals("CONNECTED")) {
                                        EventType.MSG_STATE_RUNNING.sendWithData(context, "");
                                        break;
                                    }
                                    EventType.MSG_STATE_NOT_RUNNING.sendWithData(context, "");
                                    break;
                                } else if (hashCode != -569297775) {
                                    if (hashCode == -290559304 && str.equals("CONNECTING")) {
                                        EventType.MSG_STATE_STARTING.sendWithData(context, "");
                                        break;
                                    }
                                    EventType.MSG_STATE_NOT_RUNNING.sendWithData(context, "");
                                    break;
                                } else {
                                    if (str.equals("AUTH_ERROR")) {
                                        EventType.MSG_STATE_AUTH_FAILED.sendWithData(context, "");
                                        break;
                                    }
                                    EventType.MSG_STATE_NOT_RUNNING.sendWithData(context, "");
                                    break;
                                }
                            // The cast requires the referenced service to be an SshVpnService at
                            // run time.
                            case 2:
                                ((SshVpnService) service).stopVpn();
                                break;
                            case 3:
                                SshVpnServiceManager.reload();
                                break;
                            case 4:
                            case 5:
                                // State is set before connect, so a status request arriving
                                // meanwhile reports MSG_STATE_STARTING.
                                SshVpnServiceManager.state = "CONNECTING";
                                SshVpnServiceManager.connect();
                                break;
                        }
                    }
                }
                return;
        }
    }
}
