package androidx.lifecycle;

/** androidx.lifecycle.EmptyActivityLifecycleCallbacks. */
public class g_2 extends EmptyActivityLifecycleCallbacks {
}
