package jobs;

/** A running task held in a context. */
public interface TaskHandle extends execution.ContextElement {
}
