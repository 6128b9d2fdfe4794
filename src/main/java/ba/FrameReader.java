package ba;

import io.grpc.okhttp.internal.framed.Http2;

import uc.BufferedByteSource;

/** Client-side HTTP/2 frame reader over the transport's source (grpc-okhttp's Http2 reader). */
public final class FrameReader {
    public final io.grpc.okhttp.internal.framed.FrameReader reader;

    public FrameReader(BufferedByteSource source) {
        // The second argument, true, tells newReader this end is the client.
        this.reader = new Http2().newReader(source.source, true);
    }
}
