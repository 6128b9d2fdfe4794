package za;

/** kotlin.jvm.internal.Lambda: base of a lambda class of the given arity. */
public abstract class k_2 extends kotlin.jvm.internal.Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
