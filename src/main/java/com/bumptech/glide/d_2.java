package com.bumptech.glide;

/**
 * The running pdnsd helper process and the thread draining its output.
 */
public final class d_2 {
    public static Process a;
    public static Thread b;

    private d_2() {
    }
}
