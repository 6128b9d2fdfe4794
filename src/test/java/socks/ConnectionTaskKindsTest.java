package socks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.n0_2;

import io.grpc.Grpc;
import io.grpc.Status;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import measurement.AnalyticsService;
import measurement.Diagnostics;
import measurement.MeasurementService;
import measurement.ResultHelper;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import w6.AppInfo;
import w6.ServiceBinder;
import w6.ServiceClient;
import w6.ServiceImpl;
import z9.ClientConnection;
import z9.DeferredSink;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionTaskKindsTest {
    private final ServiceClient client = new ServiceClient(new MeasurementService(new Diagnostics(), new ResultHelper()));
    /**
     * One shared list, so assertSame shows the very list reaches the callback or waiter.
     */
    private final List<Bundle> properties = Collections.singletonList(new Bundle());
    /**
     * One slot the callbacks write into; it is read after run returns, as those tasks run on the
     * calling thread.
     */
    private final Object[] received = new Object[1];
    private ClientConnection connection;

    private void connect() {
        // Installing a binder makes the client connected; tests without connect get the empty
        // list.
        client.binder = new ServiceBinder() {
            public List getConditionalProperties(String origin, String expression, AppInfo app) {
                return properties;
            }

            public List getConditionalPropertiesForApp(String appId, String origin, String expression) {
                return null;
            }
        };
    }

    private Object triggerUris(boolean failing) {
        AnalyticsService analytics = new AnalyticsService(client.service, Looper.getMainLooper());
        // Registered under "app", the same id as the AppInfo and the task's package.
        analytics.triggerUris.put("app", properties);
        new ConnectionTask(new ServiceImpl(analytics), new AppInfo("app"), new Bundle(), uris -> {
            // A RemoteException from the callback is logged under tag "FA"; run still returns
            // normally.
            if (failing) throw new RemoteException("gone");
            received[0] = uris;
        }, "app").run();
        return received[0];
    }

    private Object waitForProperties() throws Exception {
        AtomicReference<Object> reference = new AtomicReference<>();
        // The lock is taken before the thread starts, so the task's notify cannot come before wait
        // begins.
        synchronized (reference) {
            new Thread(new ConnectionTask(client, reference, "origin", "name", new AppInfo("app"), 2)).start();
            long start = System.currentTimeMillis();
            // Waits at most 9 seconds; the timing assert fails the test if the wait ran out
            // instead of being woken.
            reference.wait(9000);
            assertTrue(System.currentTimeMillis() - start < 9000);
        }
        return reference.get();
    }

    private Object answer() {
        // The receiver's "r" value is the answer the test checks.
        new ConnectionTask(client, "origin", "name", new AppInfo("app"), (n0_2) result -> received[0] = result.get("r"), 3).run();
        return received[0];
    }

    @Test
    public void kind1HandsTheTriggerUrisToTheCallback() {
        assertSame(properties, triggerUris(false));
    }

    @Test
    public void kind1LogsAFailingCallback() {
        triggerUris(true);
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.startsWith("Failed to return trigger URIs for app: app"));
    }

    @Test
    public void kind2WakesTheWaiterWithTheProperties() throws Exception {
        connect();
        assertSame(properties, waitForProperties());
        // Exactly one call is counted as completed.
        assertEquals(1, client.completedCalls);
    }

    @Test
    public void kind2WakesTheWaiterEmptyWhenNotConnected() throws Exception {
        // Not connected: the waiter is still woken, with the empty list.
        assertEquals(Collections.EMPTY_LIST, waitForProperties());
    }

    @Test
    public void kind3AnswersTheReceiver() {
        connect();
        assertEquals(properties, answer());
    }

    @Test
    public void kind3AnswersEmptyWhenNotConnected() {
        assertEquals(Collections.EMPTY_LIST, answer());
    }

    /** Gives the first line a local server read from the handshake kind's socket. */
    private String handshake(int parties, SSLContext tls) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Backlog 1 on loopback; with a TLS context the server socket comes from that context.
        try (ServerSocket server = tls == null ? new ServerSocket(0, 1, loopback) : tls.getServerSocketFactory().createServerSocket(0, 1, loopback)) {
            FutureTask<String> served = new FutureTask<>(() -> {
                try (Socket socket = server.accept()) {
                    return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                }
            });
            new Thread(served).start();
            // The TLS socket factory is passed only when a context is given; "localhost" is the
            // host the upgrade uses.
            connection = new ClientConnection((InetSocketAddress) server.getLocalSocketAddress(), "localhost", null, SocketFactory.getDefault(), tls == null ? null : tls.getSocketFactory(), null, null);
            DeferredSink sink = new DeferredSink();
            // "PRI\n", 4 bytes, is buffered before connecting; the server's first line shows it
            // was written to the socket after the handshake.
            sink.write(new Buffer().writeUtf8("PRI\n"), 4);
            CountDownLatch done = new CountDownLatch(1);
            // The first latch is already open; with 2 parties and only this thread at the barrier,
            // the task closes as UNAVAILABLE with no connected socket. done counts down either
            // way.
            new ConnectionTask(connection, new CountDownLatch(0), new CyclicBarrier(parties), sink, done, 9).run();
            assertEquals(0, done.getCount());
            assertTrue(connection.frameHandler.reader != null);
            // With 2 parties nothing is written, so the server's line is not awaited.
            return parties == 1 ? served.get(5, TimeUnit.SECONDS) : null;
        }
    }

    @Test
    public void theHandshakeConnectsTheSocket() throws Exception {
        assertEquals("PRI", handshake(1, null));
        assertSame(connection.socket, connection.connectedSocket);
        // The remote address attribute is the address dialled.
        assertEquals(connection.address, connection.attributes.attributes.get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR));
    }

    @Test
    public void theHandshakeUpgradesToTlsWithTheAuthoritysHost() throws Exception {
        char[] password = "secret".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        // One store serves as both key and trust material, so the client trusts the server's own
        // certificate.
        store.load(getClass().getResourceAsStream("/localhost.p12"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        assertEquals("PRI", handshake(1, tls));
        assertTrue(connection.connectedSocket instanceof SSLSocket);
        // The session of the upgraded socket is published as the SSL session attribute.
        assertSame(connection.sslSession, connection.attributes.attributes.get(Grpc.TRANSPORT_ATTR_SSL_SESSION));
    }

    @Test
    public void aMissingSecondHandshakeThreadClosesAsUnavailable() throws Exception {
        handshake(2, null);
        assertEquals(Status.Code.UNAVAILABLE, connection.closeStatus.getCode());
        assertEquals(null, connection.connectedSocket);
    }
}
