package com.taldalio.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import bridge.CoreBridge
import com.bumptech.glide.PdnsdHelper
import com.bumptech.glide.Tun2SocksHelper
import config.SelfExcludedConfig
import config.TunnelConfig
import status.StatusNotifier
import events.EventType
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.SoftReference
import java.net.Inet6Address
import java.net.InetAddress
import kotlin.concurrent.thread
import vpn.VpnServiceRef

class SshVpnService: VpnService(), VpnServiceRef {
    @JvmField val logger = StatusNotifier(this)

    @JvmField var config: TunnelConfig? = null

    /**
     * A non-null descriptor means an interface is open. startVpn returns early on it, and
     * stopProcesses resets it to null.
     */
    private var tunDescriptor : ParcelFileDescriptor? = null

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Each process and log thread is ended and its helper field set to null, so the next startVpn
     * starts both processes again. The descriptor is closed last.
     */
    fun stopProcesses() {
        Tun2SocksHelper.process?.destroy()
        Tun2SocksHelper.process = null
        Tun2SocksHelper.logThread?.interrupt()
        Tun2SocksHelper.logThread = null
        PdnsdHelper.process?.destroy()
        PdnsdHelper.process = null
        PdnsdHelper.logThread?.interrupt()
        PdnsdHelper.logThread = null
        try {
            tunDescriptor?.close()
            tunDescriptor = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    fun startVpn() {
        if(tunDescriptor != null) return

        logger.log("LBL_OPENING_INTERFACE_TUN")
        var useTransparentDnsSupport: List<String> = emptyList()
        tunDescriptor = Builder().apply {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setMetered(false)
            }

            addAddress("10.10.0.1", 16)

            addRoute("0.0.0.0", 0)

            val dnsServers =
                listOfNotNull(config?.primaryDns, config?.secondaryDns).filter {
                    !it.isBlank() && it != "0.0.0.0"
                }

            dnsServers.forEach {
                addDnsServer(it)
            }

            // Only servers that do not parse as IPv6 go to pdnsd; an empty result turns DNS
            // forwarding off.
            useTransparentDnsSupport =
                dnsServers.filter {
                    InetAddress.getByName(it) !is Inet6Address
                }

            if (useTransparentDnsSupport.isNotEmpty()) {
                logger.log("LBL_DNS_FORWARDING_ENABLED")
            }
            else {
                logger.log("LBL_DNS_FORWARDING_DISABLED")
            }

            logger.log("LBL_LOCAL_IP_INFO", "10.10.0.1", 16, 1500)
            logger.log("LBL_DNS_SERVER_INFO", "${config?.primaryDns}, ${config?.secondaryDns}")
            logger.log("LBL_ROUTES_INFO_INCL", "0.0.0.0")

            // The app's own traffic is excluded from the VPN for this config type.
            if (config is SelfExcludedConfig) {
                addDisallowedApplication(applicationContext.packageName)
            }

            setMtu(1500)

            setSession(config?.name ?: "QuataNix")
        }.run {
            // establish gives null without VPN permission; nothing else starts then.
            establish() ?: throw IllegalStateException("VPN permission not granted")
        }

        // With no config, the interface that was just established is closed again and nothing is
        // started.
        val tun = config ?: return run {
            stopProcesses()
        }


        var dnsgw: String? = null
        // pdnsd forwards DNS over TCP when at least one IPv4 DNS server is set
        if (useTransparentDnsSupport.isNotEmpty()) {
            val port = (Math.random() * 5000 + 5000).toInt()

            dnsgw = "10.10.0.1:$port"

            // Each IPv4 server becomes its own block, labelled s1, s2 and so on, queried on port
            // 53.
            val nameservers: String =
                useTransparentDnsSupport.mapIndexed { i, ns ->
                    """
        server {
            label=__LABEL__;
            ip=__DNS__;
            port=__PORT__;
            uptest=none;
        }
    """.replace("__LABEL__", "s${i + 1}")
                        .replace("__DNS__", ns)
                        .replace("__PORT__", 53.toString())
                        .trimIndent()
                }.joinToString("\n")


            // __SERVER__HOST__ and __SERVER__PORT__ must be replaced before __SERVER__, because
            // both start with that token and would otherwise be damaged by the later replace.
            val config =
                """
        global {
            perm_cache=2048;
            cache_dir="__CACHE_DIR__";
            server_port=__SERVER__PORT__;
            server_ip=__SERVER__HOST__;
            query_method=tcp_only;
            min_ttl=15m;
            max_ttl=1w;
            timeout=10;
            daemon=off;
        }
        __SERVER__
        rr {
            name=localhost;
            reverse=on;
            a=127.0.0.1;
            owner=localhost;
            soa=localhost,root.localhost,42,86400,900,86400,86400;
        }
    """.replace("__SERVER__HOST__", "10.10.0.1", false)
                    .replace("__SERVER__PORT__", port.toString(), false)
                    .replace("__CACHE_DIR__", filesDir.absolutePath, false)
                    .replace("__SERVER__", nameservers, false)
                    .trimIndent()

            val conf = File(filesDir, "pdnsd.conf")
            conf.writeText(config, Charsets.UTF_8)
            // createNewFile keeps an existing cache and creates an empty file only when none
            // exists.
            File(filesDir, "pdnsd.cache").createNewFile()


            val conf_path = conf.absolutePath

            val prog = "libpdnsd.so"
            val file = File(applicationInfo.nativeLibraryDir, prog)
            if (!file.exists()) throw FileNotFoundException("Binary file not found: ${file.absolutePath}")


            val cmd = listOf(
                file.absolutePath,
                "-v9",
                "-c",
                conf_path
            )
            // Working directory filesDir; stderr is merged into stdout so that the single drain
            // thread reads both.
            PdnsdHelper.process =
                ProcessBuilder(cmd)
                    .redirectErrorStream(true)
                    .directory(filesDir).start()


            PdnsdHelper.logThread = thread(name = "Pdnsd-Logger") {
                // Drains the process output so the pipe never fills up
                PdnsdHelper.process?.inputStream?.bufferedReader()?.forEachLine { }
            }
        }



        // The non-null assertion throws only when a stop closed the descriptor meanwhile.
        val tunFd = tunDescriptor!!.fileDescriptor

        // random() picks one configured udpgw port on each start. An empty collection makes it
        // throw, and a null pick leaves out all udpgw flags.
        val socksPort = tun.localPort.value
        val dnsPort = tun.udpgwPorts.random()

        val socksServerAddress =
            "127.0.0.1:$socksPort"
        val udpgwServerAddress =
            dnsPort?.run {
                "127.0.0.1:$dnsPort"
            }
        val transparentDnsDisabled = useTransparentDnsSupport.isEmpty()


        val prog = "libtun2socks.so"
        val tun2socks = File(applicationInfo.nativeLibraryDir, prog)
        if (!tun2socks.exists()) throw FileNotFoundException(
            "Binary file not found: ${tun2socks.absolutePath}"
        )


        // The relative "sock_path" resolves against filesDir, the working directory of the
        // process, which is the same path the descriptor thread connects to.
        val cmd = arrayListOf(
            tun2socks.absolutePath,
            "--netif-ipaddr",
            "10.10.0.2",
            "--netif-netmask",
            "255.255.255.0",
            "--socks-server-addr",
            socksServerAddress,
            "--tunmtu",
            1500.toString(),
            "--sock",
            "sock_path",
            "--loglevel",
            "notice"
        ).apply {
            // Transparent DNS through udpgw is added only when a udpgw address exists and at least
            // one IPv4 DNS server was kept.
            if (udpgwServerAddress != null) {
                add("--udpgw-remote-server-addr")
                add(udpgwServerAddress)
                if (!transparentDnsDisabled) {
                    add("--udpgw-transparent-dns")
                }
            }

            // dnsgw is set only when pdnsd was started, so tun2socks points at pdnsd's random
            // port.
            if(dnsgw != null) {
                add("--dnsgw")
                add(dnsgw)
            }
        }

        Tun2SocksHelper.process =
            ProcessBuilder(cmd)
                .redirectErrorStream(true)
                .directory(filesDir).start()


        Tun2SocksHelper.logThread =
            thread(name = "Tun2Socks-Logger") {
                // Drains the process output so the pipe never fills up
                Tun2SocksHelper.process?.inputStream?.bufferedReader()?.forEachLine { }
            }

        thread(name = "Tun2Socks-FD") {
            // Hands the TUN descriptor to tun2socks through its control socket
            var attempt = 0
            while (true) try {
                // Connects to the sock_path socket that tun2socks creates in filesDir; the single
                // byte 42 carries the descriptor as ancillary data. A connect made before tun2socks
                // listens is tried again every half second, ten times in all, and the last failure
                // prints the trace.
                LocalSocket().use { socket ->
                    socket.connect(
                        LocalSocketAddress(
                            File(filesDir, "sock_path").absolutePath,
                            LocalSocketAddress.Namespace.FILESYSTEM
                        )
                    )
                    socket.setFileDescriptorsForSend(arrayOf(tunFd))
                    socket.outputStream.write(42)
                }
                break
            } catch (e: Exception) {
                // The counter is increased only on failure; the tenth failure gives up.
                if (++attempt == 10) {
                    e.printStackTrace()
                    break
                }
                Thread.sleep(500)
            }
        }
    }

    /**
     * Clears config and ends the native pieces first, then, only if the manager still reaches a
     * live service, sends the stop events and clears the manager's shared state.
     */
    fun stopVpn() {
        config = null

        stopProcesses()

        SshVpnServiceManager.serviceRef?.get()?.run {
            // This cast assumes the manager's reference holds an SshVpnService.
            val context = this as SshVpnService
            SshVpnServiceManager.notifier.log("LBL_STATE_STOPPING")
            EventType.MSG_STATE_STOPPING.send(context, "")
            SshVpnServiceManager.activeConfig?.run {
                if (this is SelfExcludedConfig) {
                    try {
                        // The stop method is invoked by reflection with a null receiver, so it is
                        // called as a static method; any exception is only printed.
                        CoreBridge.stopMethod?.invoke(null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            SshVpnServiceManager.activeConfig = null
            SshVpnServiceManager.running = false
            SshVpnServiceManager.tunnel?.run {
                setStopCheck(null)
                setNetworkCheck(null)
                stop()
            }
            SshVpnServiceManager.tunnel = null
            SshVpnServiceManager.workerThread?.run {
                interrupt()
            }
            thread {
                // Reports the stopped state off the calling thread
                EventType.MSG_STATE_STOP.send(context, "")
                EventType.MSG_STATE_STATS_STOP.send(context, "")
            }
            SshVpnServiceManager.receiver?.run {
                // runCatching absorbs the IllegalArgumentException thrown when the receiver is not
                // registered; the field is cleared either way.
                runCatching {
                    context.unregisterReceiver(this)
                }
                SshVpnServiceManager.receiver = null
            }
        }
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        // A soft reference lets the manager reach this service without keeping it from being
        // collected.
        SshVpnServiceManager.serviceRef = SoftReference(this)
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The partial wake lock keeps the CPU running while the screen is off. It is taken without
        // a timeout and released only in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QuataNix:tag").apply {
            acquire()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1663)
        stopForeground(true)
        SshVpnServiceManager.foregroundNotification = null

        // The isHeld check avoids releasing a lock that is not held, which would throw.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    override fun onRevoke() {
        // The system calls this when VPN permission is revoked, and the tunnel is stopped the same
        // way as a stop intent.
        stopVpn()
    }

    /**
     * The stop action returns START_NOT_STICKY so the system does not recreate the service. Any
     * other intent, including the null intent of a sticky restart, calls
     * SshVpnServiceManager.start().
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "STOP_VPN_SERVICE" -> {
                stopVpn()

                return START_NOT_STICKY
            }
            else -> {
                SshVpnServiceManager.start()
                return START_STICKY
            }
        }
    }
}
