/*
 * Runs a proxy server inside a foreground service that is started and stopped through intent
 * actions. A start intent reads the port, with 8578 as the default. On Android O and later it
 * first registers a notification channel. It then builds a notification that lists each local IPv4
 * address with the port and carries a stop action aimed back at this service. The service enters
 * the foreground and then starts ProxyServer. The companion flag isRunning becomes true after a
 * start and false in onDestroy.
 */
package com.mirarex.service

import a0.f
import a0.m_2
import a0.o_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.sshtproject.lite.R
import compat.NotificationChannels
import java.net.Inet4Address
import java.net.NetworkInterface
import proxy.ProxyServer

class HotSpotService : Service() {
    /**
     * Set only by the start action; the stop action and onDestroy both end the proxy by
     * interrupting it.
     */
    private var proxyThread: ProxyServer? = null

    override fun onBind(intent: Intent): IBinder? = TODO("Return the communication channel to the service.")

    override fun onDestroy() {
        super.onDestroy()
        proxyThread?.interrupt()
        isRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "HOTSPOT_STOP_SERVICE" -> {
                stopSelf()
                stopForeground(true)
                // A null proxyThread yields null rather than false, so nothing is interrupted when
                // no proxy was started.
                if(proxyThread?.isInterrupted == false) proxyThread?.interrupt()
            }

            "HOTSPOT_START_SERVICE" -> {
                // The non-null assertion holds here because a null intent has a null action and
                // cannot reach this branch.
                val serverPort = intent!!.getIntExtra("PROXY_SERVER_PORT_KEY", 8578)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannels.prepare()
                    val configuration = NotificationChannels.create().apply {
                        NotificationChannels.configure(this)
                        NotificationChannels.applyDefaults(this)
                    }
                    val notifyMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notifyMgr.createNotificationChannel(configuration)
                }

                val builder = o_2(this@HotSpotService, "QUATANIX HOTSPOT CHANNEL").apply {
                    e = o_2.c("HOTSPOT")
                    // One line per local IPv4 address, each with the proxy port
                    val bigText = (NetworkInterface.getNetworkInterfaces()?.toList()?.map {
                        it.inetAddresses.toList().firstOrNull { addr ->
                            !addr.isLoopbackAddress && addr is Inet4Address
                        }?.hostAddress ?: ""
                    }?.filter { it.isNotEmpty() } ?: emptyList()).joinToString("\n") {
                        "$it:$serverPort"
                    }
                    f(
                        m_2().apply {
                            m = o_2.c(bigText)
                        }
                    )
                    d(8, true)
                    d(2, true)
                    j = 2
                    l = true
                    // The PendingIntent uses request code 1 and sends the stop action back to this
                    // same service. FLAG_CANCEL_CURRENT replaces any earlier intent with that
                    // code.
                    a(
                        R.drawable.ic_stop,
                        "PARAR",
                        PendingIntent.getService(
                            this@HotSpotService, 1,
                            Intent(this@HotSpotService, HotSpotService::class.java).apply {
                                action = "HOTSPOT_STOP_SERVICE"
                            },
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    u.icon = R.drawable.ic_hotspot
                    g = PendingIntent.getActivity(
                        this@HotSpotService,
                        0,
                        Intent().apply {
                            setClassName(this@HotSpotService, "com.quatanix.presentation.ui.MainActivity")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        },
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

                val notification = builder.b()
                // The notification id comes from this service instance's hashCode.
                val notificationId = hashCode()
                val serviceType =
                    if (Build.VERSION.SDK_INT >= 34) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0

                // API 34 and later pass the special-use foreground type, API 29 to 33 pass type 0
                // through another call, and older versions use the plain startForeground.
                if (Build.VERSION.SDK_INT >= 34) {
                    f.f(this, notificationId, notification, serviceType)
                }
                else if (Build.VERSION.SDK_INT >= 29) {
                    f.e(this, notificationId, notification, serviceType)
                }
                else {
                    startForeground(notificationId, notification)
                }

                // The proxy starts only after the service is in the foreground.
                proxyThread = ProxyServer(serverPort).apply { start() }
                isRunning = true
            }
        }
        // START_STICKY is also returned after a stop. A restart by the system delivers a null
        // intent, which matches no branch and does nothing.
        return START_STICKY
    }

    companion object {
        var isRunning = false
    }
}
