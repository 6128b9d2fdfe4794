/*
 * Runs one of several unrelated background jobs, chosen by the kind field, with its inputs held in
 * five untyped slots whose meaning depends on the kind. Kind 0 serves a local SOCKS5 client: it
 * reads a CONNECT request, opens a tunnel through the TunnelManager, starts two forwarding threads
 * and then returns its connection permit. Kinds 1 to 3 call a bound measurement service and
 * deliver the results to a callback or to a waiting thread. Any other kind runs a client transport
 * handshake: it connects a socket, upgrades it to TLS when a factory is set, records transport
 * attributes and counts down a latch.
 */
package socks;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.n0_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import s2.StreamPair;

import uc.BufferedByteSource;

import w6.FrameHandler;
import w6.ServiceBinder;
import measurement.AnalyticsService;
import w6.TriggerUriCallback;
import w6.ServiceClient;
import measurement.ResultHelper;
import w6.AppInfo;
import measurement.MeasurementService;
import measurement.Diagnostics;
import w6.ServiceImpl;

import w9.ChannelSecurity;
import w9.CallStatus;
import w9.CallStatusException;
import w9.ProxiedAddress;
import w9.TlsInfo;

import y9.AuthorityUtil;

import z9.PlaceholderSource;
import z9.ClientConnection;
import z9.TlsUpgrade;

/**
 * Slot roles by kind: for 0, owner is the AcceptThread, target the StreamPair and source the
 * client Socket, and input and output later hold the client streams. For 1, owner holds the app
 * id. For 2 and 3, owner is the ServiceClient. For the handshake, owner is the ClientConnection,
 * and target, source, input and output are the start latch, the barrier, the deferred sink and the
 * done latch.
 */
public final class ConnectionTask implements Runnable {
    public final int kind;
    public Object target;
    public final Object source;
    public Object input;
    public Object output;
    public final Object owner;

    /**
     * Used for every kind that has no dedicated constructor. Each slot must hold the type that the
     * chosen branch casts it to, or run throws ClassCastException.
     */
    public ConnectionTask(Object owner, Object target, Object source, Object input, Object output, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.input = input;
        this.output = output;
        this.owner = owner;
    }

    /**
     * Runs under the monitor of the AtomicReference in target and notifies it in finally, so a
     * thread waiting on that reference wakes whether the call succeeded, found no binder or threw
     * RemoteException. Both failure paths store an empty list rather than leaving the old value.
     */
    private final void fetchConditionalProperties() {
        AtomicReference atomicReference = (AtomicReference) this.target;
        synchronized (atomicReference) {
            try {
                try {
                    ServiceBinder binder = ((ServiceClient) this.owner).binder;
                    if (binder == null) {
                        Diagnostics diagnostics = ((MeasurementService) ((ServiceClient) this.owner).service).diagnostics;
                        MeasurementService.checkInitialized(diagnostics);
                        diagnostics.error.logWithThreeArgs("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.source, (String) this.input);
                        ((AtomicReference) this.target).set(Collections.EMPTY_LIST);
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            atomicReference.set(binder.getConditionalProperties((String) this.source, (String) this.input, (AppInfo) this.output));
                        } else {
                            atomicReference.set(binder.getConditionalPropertiesForApp(null, (String) this.source, (String) this.input));
                        }
                        ((ServiceClient) this.owner).onCallComplete();
                    }
                } catch (RemoteException e) {
                    Diagnostics diagnostics = ((MeasurementService) ((ServiceClient) this.owner).service).diagnostics;
                    MeasurementService.checkInitialized(diagnostics);
                    diagnostics.error.logWithThreeArgs("(legacy) Failed to get conditional properties; remote exception", null, (String) this.source, e);
                    ((AtomicReference) this.target).set(Collections.EMPTY_LIST);
                }
            } finally {
                ((AtomicReference) this.target).notify();
            }
        }
    }

    /**
     * Reads one SOCKS5 request, writes a reply, opens a tunnel to the requested host and port, and
     * starts two forwarders. Protocol errors propagate as IOException so that run can send an
     * error code. Failures to build the stream pair or to open the tunnel end the method quietly.
     */
    public void negotiateSocks() throws IOException {
        Socket socket = (Socket) this.source;
        // Reads block for at most 360000 ms, which is six minutes. A timeout raises
        // SocketTimeoutException, which is an InterruptedIOException, and run maps it to reply
        // code 6.
        socket.setSoTimeout(360000);
        StreamPair streams;
        try {
            ((StreamPair) this.target).getClass();
            streams = StreamPair.of(socket);
            this.target = streams;
        } catch (IOException e) {
            e.printStackTrace();
            this.target = null;
            return;
        }
        if (streams == null) {
            return;
        }
        PushbackInputStream pushbackStream = (PushbackInputStream) streams.input;
        // The client streams are kept in fields so that run's error path can write a reply to this
        // client.
        this.input = pushbackStream;
        this.output = (OutputStream) streams.output;
        if (pushbackStream == null) pushbackStream = new PushbackInputStream(pushbackStream);
        // The version byte is peeked and pushed back, so the check runs before any field is
        // consumed. Any value other than 5, including -1 at end of stream, is rejected.
        int ver = pushbackStream.read();
        pushbackStream.unread(ver);
        if (ver != 5) throw new b.SocksException(1);
        DataInputStream dataStream = new DataInputStream(pushbackStream);
        // The header fields come in this order: version, command, a reserved byte and the address
        // type. The address and a two-byte port follow.
        ver = dataStream.readUnsignedByte(); // version (again)
        int cmd = dataStream.readUnsignedByte(); // cmd
        dataStream.readUnsignedByte(); // rsv
        int atyp = dataStream.readUnsignedByte(); // atyp
        String dst;
        switch (atyp) {
            // Type 1 is IPv4. Each byte is masked with 0xFF so that negative Java bytes print as
            // unsigned; bytes C0 A8 00 01 give 192.168.0.1.
            case 1:
                byte[] ipbuf = new byte[4];
                dataStream.readFully(ipbuf);
                dst = "" + (ipbuf[0] & 0xFF);
                for (int j = 1; j < 4; ++j) {
                    dst += "." + (ipbuf[j] & 0xFF);
                }
                break;
            // Type 3 is a domain name preceded by a one-byte length, so it is at most 255 bytes
            // long. It is decoded with the platform default charset and is not resolved here.
            case 3:
                byte[] hostb = new byte[dataStream.readUnsignedByte()];
                dataStream.readFully(hostb);
                dst = new String(hostb);
                break;
            case 4:
                byte[] ipbuf6 = new byte[16];
                dataStream.readFully(ipbuf6);
                dst = InetAddress.getByAddress(ipbuf6).getHostAddress();
                break;
            default:
                throw new b.SocksException(0x60000);
        }
        // The port is unsigned and big-endian, so the bytes 1F 90 give 8080.
        int nport = dataStream.readUnsignedShort();
        InetAddress resolvedAddress = null;
        // Only literal addresses are parsed. Parsing a literal needs no DNS lookup, and if parsing
        // fails the text form is kept.
        if (atyp != 3) {
            try {
                resolvedAddress = InetAddress.getByName(dst);
            }
            catch (UnknownHostException ignored) {}
        }
        ((StreamPair) this.target).getClass();
        // Only CONNECT (1) is served. Any other command raises a SocksException built from 7, the
        // SOCKS5 code for an unsupported command.
        if (cmd != 1) throw new b.SocksException(7);
        // The reply comes from a SocksAddress with a null address and port 0. If that address has
        // no encoded form, one is taken from a second SocksAddress, built from the host string for
        // type 3 and from the resolved InetAddress otherwise.
        b.SocksAddress socksAddress = new b.SocksAddress(0, (InetAddress) null, 0);
        OutputStream out = (OutputStream) this.output;
        String addr = (String) socksAddress.host;
        if ((byte[]) socksAddress.encoded == null) {
            b.SocksAddress replyAddress;
            if (socksAddress.addressType == 3) {
                replyAddress = new b.SocksAddress(0, addr, 0);
            }
            else {
                try {
                    socksAddress.inetAddress = InetAddress.getByName(addr);
                }
                catch (UnknownHostException e) {
                    throw new b.SocksException(0x60000);
                }
                replyAddress = new b.SocksAddress(0, (InetAddress) socksAddress.inetAddress, 0);
            }
            socksAddress.encoded = ((byte[]) replyAddress.encoded);
        }
        // The reply goes out before the tunnel is opened, so if openTunnel fails afterwards the
        // client only sees its socket close.
        out.write((byte[]) socksAddress.encoded);
        // A literal address is passed on in canonical text form; a domain name is passed on
        // unchanged.
        if (resolvedAddress != null) dst = resolvedAddress.getHostAddress();
        Tunnel tunnel;
        try {
            tunnel = ((AcceptThread) this.owner).owner.openTunnel(nport, dst);
        }
        catch (IOException e) {
            try {
                socket.close();
            }
            catch (IOException ignored) {
            }
            return;
        }
        StreamForwarder remoteToLocal;
        StreamForwarder localToRemote;
        try {
            // remoteToLocal copies tunnel data to the client. localToRemote copies client data
            // into the tunnel and is also given the first forwarder and the client socket.
            remoteToLocal = new StreamForwarder(tunnel, null, null, (TunnelInputStream) tunnel.receiver.inputStream, (OutputStream) this.output, "RemoteToLocal");
            localToRemote = new StreamForwarder(tunnel, remoteToLocal, socket, (PushbackInputStream) this.input, tunnel.outputStream, "LocalToRemote");
        }
        catch (IOException e) {
            try {
                // If a forwarder cannot be built, the tunnel is closed through its manager, with
                // the error text as the reason.
                tunnel.manager.closeTunnel(tunnel, "Weird error during creation of StreamForwarder (" + e.getMessage() + ")");
            }
            catch (IOException ignored) {
            }
            return;
        }
        // Daemon forwarders do not keep the JVM running. This method returns as soon as they
        // start, and the connection then continues in those two threads.
        remoteToLocal.setDaemon(true);
        localToRemote.setDaemon(true);
        remoteToLocal.start();
        localToRemote.start();
    }

    @Override
    public final void run() {
        int i;
        switch (this.kind) {
            // bufferedSource starts on a PlaceholderSource, so the finally block below has a
            // source for the frame reader even when no socket was connected.
            default: {
                PlaceholderSource placeholderSource = new PlaceholderSource();
                BufferedByteSource bufferedSource = new BufferedByteSource(placeholderSource);
                try {
                    // The start latch is awaited with no limit and the barrier for at most 1000
                    // ms. A timeout or broken barrier closes the connection as UNAVAILABLE before
                    // any socket exists, and the finally block still runs. After an interrupt, the
                    // flag is set again and the handshake goes on.
                    try {
                        ((CountDownLatch) this.target).await();
                        ((CyclicBarrier) this.source).await(1000L, TimeUnit.MILLISECONDS);
                    }
                    catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                    catch (TimeoutException | BrokenBarrierException ex) {
                        ((ClientConnection) this.owner).closeWithError(0, ba.FrameErrorCode.INTERNAL_ERROR, CallStatus.UNAVAILABLE.withDescription("Timed out waiting for second handshake thread. The transport executor pool may have run out of threads"));
                        return;
                    }
                    // Without a proxy, the socket factory connects straight to the address. With
                    // one, a proxy socket is created for the target through the proxy address,
                    // using the stored username and password.
                    if (((ClientConnection) this.owner).proxiedAddress == null) {
                        ((ClientConnection) this.owner).socket = ((ClientConnection) this.owner).socketFactory.createSocket(((ClientConnection) this.owner).address.getAddress(), ((ClientConnection) this.owner).address.getPort());
                    } else {
                        ProxiedAddress proxiedAddress = ((ClientConnection) this.owner).proxiedAddress;
                        if (proxiedAddress.proxyAddress != null) {
                            Socket proxySocket = ClientConnection.createProxySocket((ClientConnection) this.owner, proxiedAddress.targetAddress, proxiedAddress.proxyAddress, proxiedAddress.username, proxiedAddress.password);
                            ((ClientConnection) this.owner).socket = proxySocket;
                        } else {
                            throw new CallStatusException(CallStatus.INTERNAL.withDescription("Unsupported SocketAddress implementation " + String.valueOf(((ClientConnection) this.owner).proxiedAddress.proxyAddress.getClass())));
                        }
                    }
                    // TLS is used only when an SSL socket factory is set. The host passed to the
                    // upgrade is the authority's URI host, or the raw authority when the URI has
                    // no host.
                    if (((ClientConnection) this.owner).sslSocketFactory != null) {
                        String authority = ((ClientConnection) this.owner).authority;
                        URI uri = AuthorityUtil.toUri(authority);
                        SSLSocket sslSocket = TlsUpgrade.upgrade(((ClientConnection) this.owner).sslSocketFactory, ((ClientConnection) this.owner).hostnameVerifier, ((ClientConnection) this.owner).socket, uri.getHost() != null ? uri.getHost() : authority, ((ClientConnection) this.owner).port(), ((ClientConnection) this.owner).tlsSpec);
                        ((ClientConnection) this.owner).sslSession = sslSocket.getSession();
                        ((ClientConnection) this.owner).socket = sslSocket;
                    }
                    ((ClientConnection) this.owner).socket.setTcpNoDelay(true);
                    // The socket's stream replaces the placeholder source, and the deferred sink
                    // is connected to the socket's output. Both directions therefore use the TLS
                    // socket when one was created.
                    uc.ByteSource socketSource = wc.IoHelpers.source(((ClientConnection) this.owner).socket);
                    bufferedSource = new BufferedByteSource(socketSource);
                    ((z9.DeferredSink) this.input).connect(wc.IoHelpers.sink(((ClientConnection) this.owner).socket), ((ClientConnection) this.owner).socket);
                    // The attributes are rebuilt with both socket addresses and the SSL session.
                    // The security level is PRIVACY_AND_INTEGRITY when a session exists and NONE
                    // otherwise.
                    w9.AttributeSet attributes = ((ClientConnection) this.owner).attributes;
                    attributes.getClass();
                    s2.AttributeBuilder builder = new s2.AttributeBuilder(16, attributes);
                    builder.set(w9.TransportAttrs.REMOTE_ADDRESS, ((ClientConnection) this.owner).socket.getRemoteSocketAddress());
                    builder.set(w9.TransportAttrs.LOCAL_ADDRESS, ((ClientConnection) this.owner).socket.getLocalSocketAddress());
                    builder.set(w9.TransportAttrs.SSL_SESSION, ((ClientConnection) this.owner).sslSession);
                    builder.set(y9.SecurityAttrs.SECURITY_LEVEL, ((ClientConnection) this.owner).sslSession == null ? ChannelSecurity.NONE : ChannelSecurity.PRIVACY_AND_INTEGRITY);
                    ((ClientConnection) this.owner).attributes = builder.build();
                }
                catch (CallStatusException statusException) {
                    ((ClientConnection) this.owner).closeWithError(0, ba.FrameErrorCode.INTERNAL_ERROR, statusException.status);
                    // A CallStatusException closes the connection with its status, and any other
                    // exception is reported as a transport failure. Either way the method returns
                    // once finally has run.
                    return;
                }
                catch (Exception exception) {
                    ((ClientConnection) this.owner).onTransportFailure(exception);
                    return;
                }
                finally {
                    ((ClientConnection) this.owner).frameVariant.getClass();
                    ((ClientConnection) this.owner).frameHandler = new FrameHandler((ClientConnection) this.owner, new ba.FrameReader(bufferedSource));
                    ((CountDownLatch) this.output).countDown();
                }
                // Reached only on success. The finally block has already built the frame handler
                // and counted down the done latch on every path, so a waiter on that latch
                // proceeds even after a failure. The connected socket is published only here,
                // under the connection lock.
                synchronized (((ClientConnection) this.owner).lock) {
                    Socket connectedSocket = ((ClientConnection) this.owner).socket;
                    wc.IoHelpers.requireNotNull("socket", connectedSocket);
                    ((ClientConnection) this.owner).connectedSocket = connectedSocket;
                    SSLSession sslSession = ((ClientConnection) this.owner).sslSession;
                    if (sslSession != null) {
                        new TlsInfo(sslSession);
                    }
                }
                return;
            }
            case 2:
                fetchConditionalProperties();
                return;

            case 3:
                // The list starts empty, so the finally block sends an empty list when the binder
                // is null or the call throws RemoteException, and the converted result otherwise.
                ArrayList bundles = new ArrayList();
                try {
                    try {
                        ServiceBinder binder = ((ServiceClient) this.owner).binder;
                        if (binder == null) {
                            Diagnostics diagnostics = ((MeasurementService) ((ServiceClient) this.owner).service).diagnostics;
                            MeasurementService.checkInitialized(diagnostics);
                            diagnostics.error.logWithTwoArgs((String) this.target, (String) this.source, "Failed to get conditional properties; not connected to service");
                        } else {
                            bundles = ResultHelper.toBundleList(binder.getConditionalProperties((String) this.target, (String) this.source, (AppInfo) this.input));
                            ((ServiceClient) this.owner).onCallComplete();
                        }
                    } catch (RemoteException remoteException) {
                        Diagnostics diagnostics = ((MeasurementService) ((ServiceClient) this.owner).service).diagnostics;
                        MeasurementService.checkInitialized(diagnostics);
                        diagnostics.error.logWithThreeArgs("Failed to get conditional properties; remote exception", (String) this.target, (String) this.source, remoteException);
                    }
                } finally {
                    ResultHelper resultHelper = ((MeasurementService) ((ServiceClient) this.owner).service).resultHelper;
                    MeasurementService.checkInitialized(resultHelper);
                    resultHelper.sendBundleList((n0_2) this.output, bundles);
                }
                return;

            // Fetches trigger URIs once the analytics service is ready and hands them to the
            // callback. A RemoteException from the callback is logged with the app id and is not
            // rethrown.
            case 1:
                Bundle bundle = (Bundle) input;
                AnalyticsService analytics = ((ServiceImpl) target).analytics;
                analytics.ensureReady();
                List triggerUris = analytics.getTriggerUris(bundle, (AppInfo) source);
                try {
                    ((TriggerUriCallback) output).onTriggerUris(triggerUris);
                } catch (RemoteException remoteException) {
                    analytics.diagnostics().error.logWithTwoArgs((String) owner, remoteException, "Failed to return trigger URIs for app");
                }
                return;

            // The permit taken by the AcceptThread is released in finally on every exit, including
            // a successful negotiation. Permits therefore limit connections being negotiated, not
            // open tunnels.
            case 0:
                Semaphore permits = ((AcceptThread) owner).connectionPermits;
                try {
                    negotiateSocks();
                } catch (IOException ioException) {
                    // Map the failure to a SOCKS5 reply code
                    if ((ioException instanceof b.SocksException)) {
                        // Codes 4, 5 and 6 are the SOCKS5 replies for host unreachable, connection
                        // refused and TTL expired; anything else is general failure 1.
                        i = ((b.SocksException) ioException).code;
                    }
                    else if ((ioException instanceof NoRouteToHostException)) {
                        i = 4;
                    }
                    else if ((ioException instanceof ConnectException)) {
                        i = 5;
                    }
                    else if ((ioException instanceof InterruptedIOException)) {
                        i = 6;
                    }
                    else {
                        i = 1;
                    }
                    // Codes outside 0 to 8 are sent as 1. For example, a NoRouteToHostException
                    // gives i = 4 and the reply bytes 5, 4, 0.
                    if ((i > 8) || (i < 0)) {
                        i = 1;
                    }
                    // The error reply is VER 5, REP and RSV; the connection ends after it.
                    byte[] error = {5, (byte) i, 0};
                    // The error reply is best effort: an IOException while writing or closing is
                    // ignored.
                    try {
                        ((OutputStream) output).write(error);
                        ((Socket) source).close();
                    }
                    catch (IOException ignored)
                    {
                    }
                } catch (Error err) {
                    // An Error from negotiation is swallowed here, and the permit is still
                    // released.
                    System.gc();
                    if (((StreamPair) target) != null) {
                        ((StreamPair) target).getClass();
                    }
                } finally {
                    permits.release();
                }
        }
    }

    public ConnectionTask(ServiceImpl service, AppInfo appInfo, Bundle bundle, TriggerUriCallback callback, String appId) {
        this.kind = 1;
        this.target = service;
        this.source = appInfo;
        this.input = bundle;
        this.output = callback;
        this.owner = appId;
    }

    /**
     * Input and output stay null until negotiateSocks stores the client streams. The name is set
     * on the AcceptThread passed in, not on the thread that will run this task.
     */
    public ConnectionTask(AcceptThread source, StreamPair target, Socket output) {
        this.kind = 0;

        this.owner = source;
        this.target = target;
        this.source = output;
        source.setName("DynamicAcceptRunnable");
    }
}
