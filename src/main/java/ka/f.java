package ka;

/** kotlin.Pair: two values. */
public final class f {
    public final Object a;
    public final Object b;

    public f(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
