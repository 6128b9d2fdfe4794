package za;

import java.util.concurrent.atomic.AtomicReference;

/** The bound reference to AtomicReference.set, as an AdaptedFunctionReference. */
public final class AtomicSetReference extends kotlin.jvm.internal.AdaptedFunctionReference {
    public AtomicSetReference(Object receiver) {
        // The name and JVM signature must match AtomicReference.set exactly, because the reference
        // is described only by them.
        super(2, receiver, AtomicReference.class, "set", "set(Ljava/lang/Object;)V", 4);
    }
}
