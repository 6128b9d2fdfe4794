package com.bumptech.glide;

import app.process.OutputLineHandler;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The running tun2socks helper process and the thread draining its output; d hands each output
 * line to a handler; k is androidx.work.Data's size check.
 */
public final class e_2 {
    public static Process b;
    public static Thread c;

    private e_2() {
    }

    /** androidx.work.Data's size check: the data as bytes, refused above Data.MAX_DATA_BYTES. */
    public static void k(j2.i data) {
        androidx.work.Data.toByteArrayInternal(data.data);
    }

    public static void d(BufferedReader reader, OutputLineHandler handler) throws IOException {
        for (String line; (line = reader.readLine()) != null; ) {
            handler.invoke(line);
        }
    }
}
