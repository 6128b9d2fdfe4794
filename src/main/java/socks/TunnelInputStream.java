package socks;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * What the remote end of a tunnel sends.
 */
public final class TunnelInputStream extends FilterInputStream {
    public TunnelInputStream(InputStream channelOutput) {
        // Reads pass straight through to the channel's input stream.
        super(channelOutput);
    }
}
