package app.vpn2;

import android.content.Context;

import app.vpn.task.VpnBackgroundTask;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import ka.j_2;

import log.Translator;

import provider.ComponentProvider;

import s2.m_2;

/**
 * Process-wide static state for the ping loop, shared between the receiver that starts it and the
 * one that stops it.
 */
public final class VpnState implements ed.a_2 {

    /**
     * Guards against scheduling the repeating ping twice; reset only by the stop branch of the
     * receiver.
     */
    public static boolean running;

    public static Future pingTask;

    public static ScheduledFuture pingFuture;

    public static Context context;

    public static VpnActionReceiver receiver;
    /**
     * Not touched by any of the shown code.
     */
    public static int retryCount;

    public static final Object lock = wc.a_2.B(ka.d_2.SYNCHRONIZED, new ComponentProvider(12, new VpnState()));

    public static final j_2 logHolder = new j_2(new VpnBackgroundTask(5));

    public static final j_2 executorHolder = new j_2(new VpnBackgroundTask(6));

    public static final Translator notifier = new Translator();

    @Override
    public final m_2 a() {
        return z2.m_2.h(this);
    }
}
