package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** androidx.lifecycle.LifecycleRegistry: d is the current state, a adds an observer, f removes it. */
public class w_2 {
    public n_2 d = n_2.INITIALIZED;
    public final List<s_2> observers = new CopyOnWriteArrayList<>();

    public void a(s_2 observer) {
        observers.add(observer);
    }

    public void f(s_2 observer) {
        observers.remove(observer);
    }
}
