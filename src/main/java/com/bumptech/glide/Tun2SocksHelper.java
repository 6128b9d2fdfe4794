package com.bumptech.glide;

import app.process.OutputLineHandler;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The running tun2socks helper process and the thread draining its output; readLines hands each
 * output line to a handler; checkSize is androidx.work.Data's size check.
 */
public final class Tun2SocksHelper {
    /**
     * Static, so this holds one tun2socks process at a time.
     */
    public static Process process;
    public static Thread logThread;

    private Tun2SocksHelper() {
    }

    /** androidx.work.Data's size check: the data as bytes, refused above Data.MAX_DATA_BYTES. */
    public static void checkSize(j2.i data) {
        // The bytes are thrown away; only the exception raised for oversized data matters here.
        androidx.work.Data.toByteArrayInternal(data.data);
    }

    public static void readLines(BufferedReader reader, OutputLineHandler handler) throws IOException {
        // Ends when the stream reaches its end; each line reaches the handler without its line
        // terminator.
        for (String line; (line = reader.readLine()) != null; ) {
            handler.invoke(line);
        }
    }
}
