package ssh;

import android.app.Application;

import app.vpn2.VpnController;

import com.taldalio.service.SshVpnService;

import config.LocalConfigRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.forward.TcpForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.json.JSONObject;
import org.robolectric.Shadows;

import nativehelpers.NativeHelpers;
import kotlin.Lazy;

/**
 * A real SSH server on loopback for the tests: user "user", password "secret", TCP forwarding on,
 * and the older algorithms the client library speaks (group14-sha1, ssh-rsa, aes128-ctr,
 * hmac-sha1). Also an echo server to forward to, and the hosts that clients asked to reach.
 */
public final class TestSshServer {
    public final SshServer sshd;
    public final ServerSocket echo;
    public final List<String> targets = new CopyOnWriteArrayList<>();

    public TestSshServer() throws IOException {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the system choose one, and port() reads it back after start.
        sshd.setPort(0);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider();
        // RSA, so the host key matches the only signature allowed below.
        keys.setAlgorithm("RSA");
        sshd.setKeyPairProvider(keys);
        sshd.setPasswordAuthenticator((user, password, session) -> "user".equals(user) && "secret".equals(password));
        sshd.setForwardingFilter(new AcceptAllForwardingFilter() {
            @Override
            public boolean canConnect(TcpForwardingFilter.Type type, org.apache.sshd.common.util.net.SshdSocketAddress address, org.apache.sshd.common.session.Session session) {
                // Filter callbacks run on server threads while tests read targets, hence the
                // copy-on-write list.
                targets.add(address.getHostName());
                return true;
            }
        });
        // DH2KEX turns the group-14 DH factory into a key exchange factory; each list below keeps
        // a single algorithm.
        sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false, Collections.singletonList(BuiltinDHFactories.dhg14), ServerBuilder.DH2KEX));
        sshd.setSignatureFactories(Arrays.asList(BuiltinSignatures.rsa));
        sshd.setCipherFactories(Arrays.asList(BuiltinCiphers.aes128ctr));
        sshd.setMacFactories(Arrays.asList(BuiltinMacs.hmacsha1));
        sshd.start();
        echo = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try {
                // The loop ends only when stop closes echo and accept throws.
                while (true) {
                    Socket client = echo.accept();
                    // One thread per client, so a slow client does not block others; it echoes
                    // until the client closes (read gives -1).
                    new Thread(() -> {
                        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                            byte[] buffer = new byte[4096];
                            for (int n; (n = in.read(buffer)) >= 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException ignored) {
                        }
                    }).start();
                }
            } catch (IOException ignored) {
            }
        });
        // A daemon thread, so a test that never calls stop does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return sshd.getPort();
    }

    /** Selects a profile with this server's login (password as given) and starts the VPN on it. */
    public void startVpn(Application app, SshVpnService service, String password) throws Exception {
        System.setProperty("ssh.port", String.valueOf(port()));
        NativeHelpers.install(app);
        // Takes the repository from VpnController's lazy holder, which creates it on first use.
        LocalConfigRepository configs = (LocalConfigRepository) ((Lazy) VpnController.configRepository$delegate).getValue();
        configs.saveConfigs(new JSONObject("{\"configs\":[{\"name\":\"T\",\"protocol\":\"SSH\",\"username\":\"user\",\"password\":\"" + password + "\",\"server\":{\"host\":\"127.0.0.1\"}}]}"));
        configs.selectProfile("T");
        vpn.VpnController.start(app);
        // Robolectric records startService calls without running them, so the recorded intent is
        // handed to the service by hand.
        service.onStartCommand(Shadows.shadowOf(app).getNextStartedService(), 0, 1);
    }

    public void stop() throws IOException {
        // Closing echo first makes the accept loop end.
        echo.close();
        sshd.stop(true);
    }
}
