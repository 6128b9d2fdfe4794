/*
 * Static state of the periodic ping, read and changed by VpnActionReceiver kind 0. It holds the
 * running flag, the futures that teardown cancels, the context and receiver that teardown
 * unregisters, and the lazily created executors.
 */
package app.vpn2;

import android.content.Context;

import app.vpn.task.VpnBackgroundTask;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import kotlin.Lazy;

import log.Translator;

import provider.ComponentProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class VpnState implements KoinComponent {

    public static boolean running;

    public static Future pingTask;

    public static ScheduledFuture pingFuture;

    public static Context context;

    public static VpnActionReceiver receiver;
    public static int retryCount;

    public static final Object configRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentProvider(12, new VpnState()));

    public static final Lazy pingExecutor$delegate = LazyKt.lazy(new VpnBackgroundTask(5));

    /**
     * Cast to ScheduledExecutorService when the ping is started.
     */
    public static final Lazy pingScheduler$delegate = LazyKt.lazy(new VpnBackgroundTask(6));

    /**
     * Receives the LBL_PING_STOPPED log call on teardown.
     */
    public static final Translator notifier = new Translator();

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
