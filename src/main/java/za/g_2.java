package za;

/** kotlin.jvm.internal.FunctionAdapter: a() is the function delegate. */
public interface g_2 extends kotlin.jvm.internal.FunctionAdapter {
    ka.a_2 a();

    @Override
    default kotlin.Function<?> getFunctionDelegate() {
        return a();
    }
}
