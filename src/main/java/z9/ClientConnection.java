package z9;

import io.grpc.Attributes;
import io.grpc.Status;
import io.grpc.okhttp.internal.ConnectionSpec;
import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Http2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import w6.FrameHandler;
import w9.AttributeSet;
import w9.CallStatus;
import w9.CallStatusException;
import w9.ProxiedAddress;

/**
 * A client HTTP/2 transport to one address: the handshake task fills in its socket, session,
 * attributes and frame handler; a failure closes it with a status.
 */
public class ClientConnection {
    /**
     * Guards closeStatus and the closing of the socket, which several failures may reach at once.
     */
    public final Object lock = new Object();
    public final InetSocketAddress address;
    public final String authority;
    public final ProxiedAddress proxiedAddress;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final ConnectionSpec tlsSpec;
    public final Http2 frameVariant = new Http2();
    public Socket socket;
    public Socket connectedSocket;
    public SSLSession sslSession;
    /**
     * Empty until the handshake fills it in, so there is no remote address or session before then.
     */
    public AttributeSet attributes = new AttributeSet(Attributes.EMPTY);
    public FrameHandler frameHandler;
    /**
     * Null while the connection is open; after that it holds the first failure's status.
     */
    public Status closeStatus;

    public ClientConnection(InetSocketAddress address, String authority, ProxiedAddress proxiedAddress, SocketFactory socketFactory,
            SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier, ConnectionSpec tlsSpec) {
        this.address = address;
        this.authority = authority;
        this.proxiedAddress = proxiedAddress;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.tlsSpec = tlsSpec;
    }

    /** The authority's port when it names one, otherwise the address's. */
    public int port() {
        // An invalid authority throws here. "host:443" gives 443; "host" gives -1, and the
        // address's port is used instead.
        int port = y9.AuthorityUtil.toUri(authority).getPort();
        return port != -1 ? port : address.getPort();
    }

    /** Keeps the first status and closes the socket. */
    public void closeWithError(int lastKnownStreamId, ErrorCode errorCode, Status status) {
        synchronized (lock) {
            // Later failures never replace it, so the status reported is the first one.
            if (closeStatus == null) closeStatus = status;
            // socket is null before the handshake sets it; then only the status is recorded.
            if (socket != null) {
                try {
                    // A failed close is dropped, because the connection is ending and its status
                    // is already kept.
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void onTransportFailure(Exception failure) {
        // The failure becomes the cause of an UNAVAILABLE status.
        closeWithError(0, ErrorCode.INTERNAL_ERROR, Status.UNAVAILABLE.withCause(failure));
    }

    /** Opens an HTTP CONNECT tunnel through the proxy to the target; any answer but 200 fails. */
    public static Socket createProxySocket(ClientConnection connection, InetSocketAddress target, SocketAddress proxy, String user, String password)
            throws IOException, CallStatusException {
        // The cast throws ClassCastException for a proxy address that is not an InetSocketAddress.
        InetSocketAddress proxyAddress = (InetSocketAddress) proxy;
        // An unresolved proxy address is passed by host name, so the socket factory resolves it.
        Socket socket = proxyAddress.getAddress() != null
                ? connection.socketFactory.createSocket(proxyAddress.getAddress(), proxyAddress.getPort())
                : connection.socketFactory.createSocket(proxyAddress.getHostName(), proxyAddress.getPort());
        // Nagle's algorithm is turned off, so small frames go out at once.
        socket.setTcpNoDelay(true);
        // getHostString uses the name as given and does no reverse lookup; "host:443" goes in both
        // the request line and the Host header.
        String hostPort = target.getHostString() + ":" + target.getPort();
        StringBuilder request = new StringBuilder("CONNECT ").append(hostPort).append(" HTTP/1.1\r\nHost: ").append(hostPort).append("\r\n");
        // Both must be present; otherwise no credentials are sent.
        if (user != null && password != null) {
            // Basic credentials are the Base64 of user:password in ISO-8859-1, so characters
            // outside Latin-1 are sent as '?'.
            String credentials = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
            request.append("Proxy-Authorization: Basic ").append(credentials).append("\r\n");
        }
        // The blank line ends the request; without it the proxy keeps waiting for headers.
        request.append("\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1), 1);
        String statusLine = in.readLine();
        // A proxy that closes at once gives a null line, which counts as a failed answer.
        // "HTTP/1.1 200 Connection established" splits into version, code and reason.
        String[] parts = statusLine == null ? new String[0] : statusLine.split(" ", 3);
        // Only the status code is checked; the reason phrase can be anything.
        if (parts.length < 2 || !parts[1].equals("200")) {
            // Closed before throwing, so a refused tunnel leaves no open socket.
            socket.close();
            throw new CallStatusException(CallStatus.UNAVAILABLE.withDescription("Failed trying to connect with proxy: " + statusLine));
        }
        // A stream that ends also stops the loop, and the socket is still returned.
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // response headers end at the blank line
        }
        return socket;
    }
}
