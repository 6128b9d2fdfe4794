package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics recorder: it runs each queued task, and keeps the events they log. */
public final class l1_2 {
    public final List<String> names = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public void a(Runnable task) {
        task.run();
    }
}
