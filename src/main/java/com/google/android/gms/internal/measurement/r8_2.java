package com.google.android.gms.internal.measurement;

/** The flag store the app receiver touches before reading a flag; here flags live in w6.e0_2. */
public final class r8_2 {
    private r8_2() {
    }

    /**
     * Does nothing; callers may call it any number of times.
     */
    public static void a() {
    }
}
