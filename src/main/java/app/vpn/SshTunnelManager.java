/*
 * Manages one SSH tunnel for a VPN service. The constructor builds a proxy tunnel and an SSH
 * session from the config, wires TunnelMessenger callbacks into both, and starts in STOPPED.
 * connect retries until the session connects or the state becomes STOPPED; authenticate and
 * reconnectTransport then work on that session. The volatile state field is shared across threads,
 * so stop, which sets STOPPED and starts a background task, ends the retry and network-wait loops
 * at their next check. The static helpers give TunnelMessenger access to this class's private
 * members.
 */
package app.vpn;

import com.taldalio.service.SshVpnService;

import events.EventType;
import log.Localizer;
import log.Translator;

import strings.TextUtils2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import kotlin.Unit;

import transport.TransportHandler;

import ssh.HostKeyStore;
import ssh.PortForwarder;
import ssh.SshSession;

import socks.AcceptThread;

import errors.ErrorUtils;

import checks.KotlinChecks;

import vpn.VpnServiceRef;

import config.TunnelConfig;

import proxy.Endpoint;
import proxy.ProxyTunnel;

import socks.TunnelManager;

import state.StateMonitor;
import state.TunnelState;

import functions.Provider;

import keys.KeyAlgorithm;
import keys.KeyAlgorithms;

import digest.Md5Hash;

import text.StringHelper;

import tasks.DispatchRunnable;

import net.ProxyOptions;

public final class SshTunnelManager {
    private final VpnServiceRef service;
    private final TunnelConfig config;
    private final Localizer logger;
    private ProxyTunnel tunnel;
    private SshSession session;
    private PortForwarder transport;
    /**
     * Volatile so a STOPPED written by stop on another thread is seen by the connectWithRetry and
     * waitForNetwork loops without locking.
     */
    private volatile TunnelState state;
    private Provider stopCheck;
    /**
     * Must return a Boolean; while it is null, waitForNetwork treats the network as down.
     */
    private Provider networkCheck;

    public SshTunnelManager(VpnServiceRef service, Localizer localizer, TunnelConfig config) {
        KotlinChecks.checkNotNull("service", service);
        KotlinChecks.checkNotNull("logger", localizer);
        KotlinChecks.checkNotNull("config", config);
        this.service = service;
        this.logger = localizer;
        this.config = config;
        this.tunnel = config.createTunnel();
        this.session = new SshSession(config.host, config.port);
        this.state = TunnelState.STOPPED;
        // Both calls read the tunnel and session fields, so those must already be assigned.
        setTunnelCallbacks();
        registerStateListener();
    }

    /**
     * Adds a StateMonitor under the session lock, then gives the transport handler and the channel
     * manager, where each exists, its own clone of the monitor list instead of the shared Vector.
     */
    private final void registerStateListener() {
        SshSession session = this.session;
        StateMonitor monitor = new StateMonitor(this);
        synchronized (session) {
            session.monitors.addElement(monitor);
            TransportHandler transportHandler = session.transportHandler;
            if (transportHandler != null) {
                Vector monitors = session.monitors;
                synchronized (transportHandler) {
                    transportHandler.monitors = (Vector) monitors.clone();
                }
            }
            TunnelManager channels = session.channels;
            if (channels == null) {
                return;
            }
            // keep the channel side in sync with the registered monitors
            channels.monitors = (Vector) session.monitors.clone();
        }
    }

    private final void setTunnelCallbacks() {
        ProxyTunnel tunnel = this.tunnel;
        // getClass() only forces a NullPointerException if the tunnel is null.
        tunnel.getClass();
        tunnel.logListener = new TunnelMessenger(this);
        ProxyTunnel sameTunnel = this.tunnel;
        sameTunnel.getClass();
        // The log and status listeners get separate TunnelMessenger instances, both backed by this
        // manager.
        sameTunnel.statusListener = new TunnelMessenger(this);
    }

    public final void setNetworkCheck(Provider function) {
        this.networkCheck = function;
    }

    public final void setStopCheck(Provider function) {
        this.stopCheck = function;
    }

    /**
     * Sets AUTHENTICATING, announces it, and returns true only when the session accepts the
     * configured username and password. On success the state becomes RUNNING; otherwise it stays
     * AUTHENTICATING.
     */
    public final boolean authenticate() {
        this.state = TunnelState.AUTHENTICATING;

        ((SshVpnService) this.service).getClass();
        EventType.MSG_STATE_AUTH.send((SshVpnService)this.service, "");
        ((Translator) this.logger).log("LBL_STATE_AUTH", new Object[0]);

        boolean authSuccess = false;
        try {
            authSuccess = this.session.authenticate(this.config.username, this.config.password);
        } catch (Exception e) {
            String message = e.getMessage();
            // An exception whose message does not mention a password failure and whose cause is an
            // InterruptedIOException returns false with no failure event. Any other exception
            // leaves authSuccess false and is reported below as a failed login.
            if (message != null && !TextUtils2.contains(message, "Password authentication failed", false) && (e.getCause() instanceof InterruptedIOException)) {
                return false;
            }
        }

        if (authSuccess) {
            this.state = TunnelState.RUNNING;

            ((SshVpnService) this.service).getClass();
            EventType.MSG_STATE_AUTH_SUCCESS.send((SshVpnService)this.service, "");
            ((Translator) this.logger).log("LBL_AUTHENTICATION_SUCCESS", new Object[0]);
            return true;
        } else {
            ((SshVpnService) this.service).getClass();
            EventType.MSG_STATE_AUTH_FAILED.send((SshVpnService)this.service, "");
            ((Translator) this.logger).log("LBL_AUTHENTICATION_FAILED_TEXT", new Object[0]);
            return false;
        }
    }

    /**
     * Any exception escaping the loop becomes false after its stack trace is printed. This
     * includes the InterruptedException that waitForNetwork throws on a stop.
     */
    public final boolean connect() {
        this.state = TunnelState.STARTING;
        try {
            return connectWithRetry();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Trace: attempt 1 runs at once, and attempts 2 and 3 each wait 2000 ms first. After the third
     * failure it sends the airplane-mode toggle event, waits 2000 ms, and resets the count, so the
     * next attempt skips the reconnect delay. The pattern repeats until a connect succeeds or the
     * state is STOPPED.
     */
    private final boolean connectWithRetry() throws InterruptedException {
        int maxRetries = 3;
        int retries = 0;
        long interval = 2000;
        while (this.state != TunnelState.STOPPED) {
            if (retries >= maxRetries) {
                EventType.MSG_AIRPLANE_MODE_TOGGLE.send((SshVpnService)this.service, "");
                Thread.sleep(interval);
                retries = 0;
            }

            if (retries >= 1) {
                ((Translator)this.logger).log("LBL_RECONNECTING_IN", new Object[]{Integer.valueOf(2)});
                Thread.sleep(interval);
            }

            // Called outside the try below, so its InterruptedException skips these catches and
            // reaches connect.
            waitForNetwork();

            ((SshVpnService) this.service).getClass();
            EventType.MSG_STATE_STARTING.send((SshVpnService)this.service, "");
            Localizer logger = this.logger;
            ((Translator)logger).log("LBL_STATE_CONNECTING", new Object[0]);

            try {
                Endpoint target = this.tunnel.getEndpoint();
                // The session is pointed at the tunnel's current endpoint before each attempt.
                this.session.setProxy(new ProxyOptions(target.host, target.port, 19, false));
                this.session.connect(new TunnelMessenger(this));
                return true;
            } catch (SocketTimeoutException e) {
                ((Translator)this.logger).log("LBL_ERROR", new Object[]{e.getMessage()});
            } catch (InterruptedIOException | InterruptedException e) {
                // SocketTimeoutException is a subclass of InterruptedIOException, so the catch
                // above takes it first and only logs it, letting the loop retry. Any other
                // interrupted I/O or interruption closes the session and ends the loop.
                SshSession session = this.session;
                synchronized (session) {
                    session.close(new Throwable("Closed due to user request."));
                }
                return false;
            } catch (Exception e) {
                // Any other failure closes the session, logs the message or a fallback text, and
                // falls through to another attempt.
                SshSession session = this.session;
                synchronized (session) {
                    session.close(new Throwable("Closed due to user request."));
                }
                ((Translator)this.logger).log("LBL_ERROR", new Object[]{e.getMessage() != null ? e.getMessage() : "Failed to create SSH connection"});
            }
            retries += 1;
        }
        return false;
    }

    /**
     * Returns once networkCheck reports true. A null provider counts as no network, so the wait
     * then lasts until the state becomes STOPPED.
     */
    private final void waitForNetwork() throws InterruptedException {
        boolean connected = false;
        Provider function = this.networkCheck;
        if (function != null) {
            connected = ((Boolean) function.invoke()).booleanValue();
        }
        if (!connected) {
            // Reported once per wait, before polling starts.
            reportNoNetwork();
        }
        while (!connected) {
            // A stop ends the wait, and with it the connection attempt.
            if (this.state == TunnelState.STOPPED) {
                throw new InterruptedException("Stopped while waiting for the network");
            }
            // Polls every 300 ms and re-reads the provider each time, so one set later is picked
            // up.
            Thread.sleep(300L);
            function = this.networkCheck;
            if (function != null) {
                connected = ((Boolean) function.invoke()).booleanValue();
            } else {
                connected = false;
            }
        }
    }

    private final void reportNoNetwork() {
        ((SshVpnService) this.service).getClass();
        EventType.MSG_STATE_NO_NETWORK.send((SshVpnService)this.service, "");
        ((SshVpnService) this.service).getClass();
        EventType.MSG_STATE_NO_NETWORK.notifyState((SshVpnService)this.service);
        ((Translator)this.logger).log("LBL_STATE_NO_NETWORK", new Object[0]);
    }

    /**
     * Closes the listening socket of any previous forwarder, then opens a new one on the
     * configured local port and address. Errors are printed, not thrown.
     */
    public final void reconnectTransport() {
        try {
            PortForwarder forwarder = this.transport;
            if (forwarder != null)  {
                AcceptThread listener = forwarder.listener;
                listener.getClass();
                try {
                    listener.serverSocket.close();
                } catch (IOException e) {
                    // a failed close of the old listener is ignored
                }
            }
            // If this throws, transport still refers to the old forwarder, whose listener is
            // already closed.
            this.transport = this.session.createForwarder(((Number) this.config.localPort.getValue()).intValue(), this.config.localAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stop() {
        // STOPPED is set before the thread starts, so the retry and wait loops stop at their next
        // check whatever the task does.
        this.state = TunnelState.STOPPED;
        new Thread(new DispatchRunnable(9, this)).start();
    }

    /**
     * Null args are treated as no arguments. The Unit return lets it serve as a function value.
     */
    public static Unit postMessage(SshTunnelManager manager, String message, Object[] args) {
        KotlinChecks.checkNotNull("message", message);
        if (args == null) {
            args = new Object[0];
        }
        ((Translator)manager.logger).log(message, Arrays.copyOf(args, args.length));
        return Unit.INSTANCE;
    }

    /**
     * Teardown runs in a fixed order: tunnel executor and socket, then the forwarder's listener,
     * then the SSH session. A failure in one step does not stop the later steps.
     */
    public static void closeTunnel(SshTunnelManager manager) {
        ProxyTunnel tunnel = manager.tunnel;
        tunnel.getClass();
        try {
            if (tunnel.executor != null) {
                tunnel.getExecutor().shutdownNow();
            }
            Socket socket = tunnel.socket;
            if (socket != null) {
                try {
                    // Each half is shut down only if it is still open, and close is skipped on a
                    // socket already closed.
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (Throwable ignored) {
                    // The failure is wrapped and the result discarded, so teardown continues.
                    ErrorUtils.toFailure(ignored);
                }
            }
        } catch (Throwable ignored) {
            ErrorUtils.toFailure(ignored);
        }

        PortForwarder transport = manager.transport;
        if (transport != null) {
            AcceptThread listener = transport.listener;
            listener.getClass();
            try {
                listener.serverSocket.close();
            } catch (IOException e) {
                // a failed close of the listener is ignored
            }
        }
        SshSession session = manager.session;
        // Closed under the session lock, as in connectWithRetry.
        synchronized (session) {
            session.close(new Throwable("Closed due to user request."));
        }
    }

    /**
     * Passes the socket to the service's protect call and returns its result.
     */
    public static boolean protectSocket(SshTunnelManager manager, Socket socket) {
        KotlinChecks.checkNotNull("socket", socket);
        SshVpnService service = (SshVpnService)manager.service;
        service.getClass();
        return service.protect(socket);
    }

    /**
     * Looks up hostKeyAlgorithm by name in KeyAlgorithms.ALL and logs an MD5 fingerprint of
     * hostKey. An unknown name or a null key throws IllegalArgumentException.
     */
    public static boolean verifyHostKey(SshTunnelManager manager, String keyType, int position, String hostKeyAlgorithm, byte[] hostKey) {
        int keyStatus = HostKeyStore.hostKeyStatus;
        Collection<KeyAlgorithm> hostKeyAlgorithms = (Collection<KeyAlgorithm>) KeyAlgorithms.ALL;
        for (KeyAlgorithm algorithm : hostKeyAlgorithms) {
            if (algorithm.name.equals(hostKeyAlgorithm)) {
                String fingerprintHex;
                if (hostKey != null) {
                    Md5Hash digest = new Md5Hash();
                    digest.update(hostKey.length, hostKey);
                    // MD5 output is always 16 bytes, which the loop below relies on.
                    byte[] hash = new byte[16];
                    digest.digest(hash);

                    char[] hexChars = "0123456789abcdef".toCharArray();
                    StringBuilder hexBuilder = new StringBuilder();
                    for (int i = 0; i < 16; i++) {
                        if (i != 0) hexBuilder.append(':');
                        // Masking removes sign extension: byte -89 becomes 167, which prints as
                        // "a7". Sixteen pairs joined by colons give 47 characters.
                        int v = hash[i] & 0xFF;
                        hexBuilder.append(hexChars[v >> 4]);
                        hexBuilder.append(hexChars[v & 0xF]);
                    }
                    fingerprintHex = hexBuilder.toString();
                    ((Translator)manager.logger).log("LBL_FINGERPRINT", new Object[]{fingerprintHex});
                } else {
                    throw new IllegalArgumentException("hostkey is null");
                }
                // Any known algorithm with a non-null key is accepted; the fingerprint is only
                // logged.
                return true;
            }
        }
        throw new IllegalArgumentException(StringHelper.concat("Unknown key type ", hostKeyAlgorithm));
    }

    /**
     * This accessor and the two below expose private fields to code outside the class.
     */
    public static final Localizer getLogger(SshTunnelManager manager) {
        return manager.logger;
    }

    public static final Provider getStopCheck(SshTunnelManager manager) {
        return manager.stopCheck;
    }

    public static final TunnelState getState(SshTunnelManager manager) {
        return manager.state;
    }
}
