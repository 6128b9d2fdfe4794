package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the analytics task that logs one event (name and params) on the recorder. */
public final class f1_2 implements Runnable {
    private final l1_2 recorder;
    private final String name;
    private final Bundle params;

    public f1_2(l1_2 recorder, String origin, String name, Bundle params, boolean fromUser) {
        this.recorder = recorder;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (recorder) {
            recorder.names.add(name);
            recorder.params.add(params);
        }
    }
}
