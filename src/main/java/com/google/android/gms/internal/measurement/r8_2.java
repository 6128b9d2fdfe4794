package com.google.android.gms.internal.measurement;

/** The phenotype flag check the measurement app receiver makes before reading its trigger flag. */
public final class r8_2 {
    private r8_2() {
    }

    public static void a() {
    }
}
