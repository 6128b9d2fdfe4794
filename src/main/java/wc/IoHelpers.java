package wc;

import java.io.IOException;
import java.net.Socket;
import java.util.Objects;

import okio.Okio;
import okio.Sink;

import uc.ByteSource;

public final class IoHelpers {
    private IoHelpers() {}

    public static ByteSource source(Socket socket) throws IOException {
        // Reads go through ByteSource, which forwards to the socket's source.
        return new ByteSource(Okio.source(socket));
    }

    public static Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static void requireNotNull(String name, Object value) {
        // Throws NullPointerException, with name as the message, when value is null.
        Objects.requireNonNull(value, name);
    }
}
