package nativehelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for tun2socks (libtun2socks.so): takes its arguments, waits for the TUN descriptor
 * message on the --sock path, checks that the SOCKS5 server at --socks-server-addr answers a
 * greeting, and runs until stopped. No packets are moved: there is no TUN device here.
 */
public final class Tun2Socks {
    public static void main(String[] args) throws Exception {
        List<String> list = Arrays.asList(args);
        String socks = list.get(list.indexOf("--socks-server-addr") + 1);
        Path sock = Path.of(list.get(list.indexOf("--sock") + 1));
        System.out.println("tun2socks " + String.join(" ", args));
        Files.deleteIfExists(sock);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(sock));
        Thread descriptor = new Thread(() -> {
            try (SocketChannel client = server.accept()) {
                ByteBuffer one = ByteBuffer.allocate(1);
                // Reads only the one data byte, whereas real tun2socks also takes the TUN
                // descriptor sent with it.
                client.read(one);
                System.out.println("TUN descriptor message received: " + one.get(0));
            } catch (Exception e) {
                System.out.println("sock: " + e);
            }
        });
        descriptor.setDaemon(true);
        descriptor.start();
        int colon = socks.lastIndexOf(':');
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(socks.substring(0, colon), Integer.parseInt(socks.substring(colon + 1))), 2000);
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                out.write(new byte[]{5, 1, 0});
                System.out.println("SOCKS server answers " + in.read() + " " + in.read());
                break;
            } catch (Exception e) {
                if (attempt == 20) {
                    System.out.println("SOCKS server not reachable: " + e);
                    break;
                }
                Thread.sleep(500);
            }
        }
        Thread.sleep(Long.MAX_VALUE);
    }
}
