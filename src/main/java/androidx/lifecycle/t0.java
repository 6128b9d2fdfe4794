/*
 * A Runnable with two modes chosen by its constructor. Label 0 delivers one lifecycle event to a
 * LifecycleRegistry at most once. Label 1 passes a target and a flag to the owner registry's
 * dispatchEvent.
 */
package androidx.lifecycle;

import dispatch.DispatchOwner;
import dispatch.DispatchTarget;
import kotlin.jvm.internal.Intrinsics;

public final class t0 implements Runnable {
    public final int l;
    public final Object n;
    public final Object o;
    /**
     * For label 0 this marks that the event was delivered; for label 1 it is the flag handed to
     * dispatchEvent.
     */
    public boolean m;

    public t0(LifecycleRegistry registry, Lifecycle.Event event) {
        this.l = 0;
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(event, "event");
        this.n = registry;
        this.o = event;
    }

    @Override
    public final void run() {
        switch (this.l) {
            case 0:
                // Once the event has been handled, later runs do nothing.
                if (!this.m) {
                    ((LifecycleRegistry) this.n).handleLifecycleEvent((Lifecycle.Event) this.o);
                    this.m = true;
                }
                return;
            default:
                ((DispatchOwner) this.o).registry.dispatchEvent((DispatchTarget) this.n, this.m);
                return;
        }
    }

    /**
     * n holds the target and o holds the owner, the reverse of the roles in label 0's fields.
     */
    public t0(DispatchOwner owner, DispatchTarget target, boolean flag) {
        this.l = 1;
        this.o = owner;
        this.n = target;
        this.m = flag;
    }
}
