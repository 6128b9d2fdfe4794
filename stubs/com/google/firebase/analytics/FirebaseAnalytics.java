package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.l1_2;

/** Stand-in for Firebase Analytics: one instance per process whose recorder (a) keeps the logged events. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final l1_2 a = new l1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
