package za;

import java.util.concurrent.atomic.AtomicReference;

/** kotlin.jvm.internal.AdaptedFunctionReference: the bound reference to AtomicReference.set. */
public final class a_2 extends kotlin.jvm.internal.AdaptedFunctionReference implements ka.a_2 {
    public a_2(Object receiver) {
        super(2, receiver, AtomicReference.class, "set", "set(Ljava/lang/Object;)V", 4);
    }
}
