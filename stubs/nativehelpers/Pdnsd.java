package nativehelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for pdnsd (libpdnsd.so): reads the configuration given with -c, reports the address it
 * would serve on and its upstream servers, and runs until stopped. It answers no queries: its
 * address is on the TUN interface, which does not exist here.
 */
public final class Pdnsd {
    public static void main(String[] args) throws Exception {
        List<String> list = Arrays.asList(args);
        String config = Files.readString(Path.of(list.get(list.indexOf("-c") + 1)));
        String ip = null;
        String port = null;
        List<String> servers = new ArrayList<>();
        for (String line : config.split("\n")) {
            String entry = line.trim();
            // Unlike pdnsd, only keys written without spaces around '=' are read.
            if (entry.startsWith("server_ip=")) {
                ip = value(entry);
            } else if (entry.startsWith("server_port=")) {
                port = value(entry);
            } else if (entry.startsWith("ip=")) {
                servers.add(value(entry));
            }
        }
        System.out.println("pdnsd on " + ip + ":" + port + " forwarding over TCP to " + servers);
        Thread.sleep(Long.MAX_VALUE);
    }

    private static String value(String entry) {
        return entry.substring(entry.indexOf('=') + 1, entry.length() - 1);
    }
}
