package w6;

/** The measurement service's task queue: x runs a task on its worker. */
public abstract class m1_2 {
    public abstract void x(Runnable task);
}
