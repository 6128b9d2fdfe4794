package com.bumptech.glide;

import app.process.OutputLineHandler;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The running tun2socks helper process and the thread draining its output; d hands each output
 * line to a handler.
 */
public final class e_2 {
    public static Process b;
    public static Thread c;

    private e_2() {
    }

    public static void d(BufferedReader reader, OutputLineHandler handler) throws IOException {
        for (String line; (line = reader.readLine()) != null; ) {
            handler.invoke(line);
        }
    }
}
