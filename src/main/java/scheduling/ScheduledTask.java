package scheduling;

import android.content.Context;

import app.vpn2.VpnController;
import app.vpn2.VpnState;

import config.LocalConfigRepository;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import events.EventType;

import model.Profile;
import kotlin.Lazy;

/**
 * The ping loop's work. Kind 1 is one tick of the repeating schedule: it runs the ping (kind 0) on
 * the ping executor as VpnState.pingTask and waits for it, so a stop can interrupt a ping under way
 * and the next tick starts only after it ends. Kind 0 measures the round trip to the selected
 * profile's server and sends it in milliseconds with MSG_PING_RESULT, or "-1" when the server
 * does not answer.
 */
public final class ScheduledTask implements Runnable {
    public final int kind;

    public ScheduledTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            try {
                // Storing the future in VpnState lets the stop branch cancel a ping that is under
                // way.
                Future ping = ((ExecutorService) VpnState.pingExecutor$delegate.getValue()).submit(new ScheduledTask(0));
                VpnState.pingTask = ping;
                // Blocking here keeps ticks from overlapping, because the schedule waits for this
                // ping to end.
                ping.get();
            } catch (Exception stopped) {
                // Cancelled or interrupted by the stop branch of the receiver.
            }
            return;
        }
        Context context = VpnState.context;
        Profile profile = ((LocalConfigRepository) ((Lazy) VpnState.configRepository$delegate).getValue()).getSelectedProfile();
        String host = profile == null ? null : VpnController.resolveHost(profile);
        // Without a context or a resolvable host, nothing is measured and nothing is sent.
        if (context == null || host == null) {
            return;
        }
        String result;
        try {
            long start = System.nanoTime();
            // Waits up to 3000 ms, and the timing includes name resolution. Example: 42,000,000 ns
            // elapsed gives "42".
            boolean answered = InetAddress.getByName(host).isReachable(3000);
            result = answered ? String.valueOf((System.nanoTime() - start) / 1000000L) : "-1";
        } catch (Exception e) {
            result = "-1";
        }
        // A stop during the ping clears the context; its "00" is then the last result sent.
        if (VpnState.context != null) {
            EventType.MSG_PING_RESULT.sendWithData(context, result);
        }
    }
}
