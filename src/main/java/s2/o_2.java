package s2;

/** androidx.work.impl.model.WorkSpec: a is the id, c the worker class name, e the input data. */
public final class o_2 {
    public final String a;
    public final String c;
    public Object e;

    public o_2(String id, String workerClassName) {
        this.a = id;
        this.c = workerClassName;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + a + '}';
    }
}
