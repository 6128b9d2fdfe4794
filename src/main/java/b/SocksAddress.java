package b;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * A SOCKS5 reply or request (VER, CMD/REP, RSV, ATYP, address, port) with its wire form in
 * encoded. By name it is address type 3; by address type 1 (IPv4, also for no address: 0.0.0.0)
 * or 4 (IPv6).
 */
public final class SocksAddress {
    public final int command;
    public final int addressType;
    public final String host;
    public InetAddress inetAddress;
    public final int port;
    public byte[] encoded;

    public SocksAddress(int command, InetAddress address, int port) {
        this.command = command;
        this.inetAddress = address;
        this.port = port;
        this.host = address == null ? "0.0.0.0" : address.getHostAddress();
        byte[] raw = address == null ? new byte[4] : address.getAddress();
        // A 16-byte address gives type 4.
        this.addressType = raw.length == 4 ? 1 : 4;
        this.encoded = encode(raw, false);
    }

    public SocksAddress(int command, String host, int port) {
        this.command = command;
        this.host = host;
        this.port = port;
        this.addressType = 3;
        // ISO-8859-1 gives one byte per char, so the length byte counts chars; the byte cast keeps
        // only the low 8 bits of a longer length.
        this.encoded = encode(host.getBytes(StandardCharsets.ISO_8859_1), true);
    }

    private byte[] encode(byte[] address, boolean withLength) {
        // The domain form has one length byte before the name. data[2] is RSV and stays 0.
        int start = withLength ? 5 : 4;
        byte[] data = new byte[start + address.length + 2];
        data[0] = 5;
        data[1] = (byte) command;
        data[3] = (byte) addressType;
        if (withLength) {
            data[4] = (byte) address.length;
        }
        System.arraycopy(address, 0, data, start, address.length);
        // The port is in network byte order, keeping its low 16 bits: 1080 gives 0x04, 0x38.
        data[data.length - 2] = (byte) (port >> 8);
        data[data.length - 1] = (byte) port;
        return data;
    }
}
