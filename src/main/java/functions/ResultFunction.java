package functions;

import async.TaskContinuation;
import async.TaskResult;

import java.util.concurrent.Callable;

/** Kind 16: a continuation that ignores the previous task and returns the task its callable makes. */
public final class ResultFunction implements TaskContinuation {
    public final int kind;
    public final Object target;

    public ResultFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(TaskResult task) throws Exception {
        // target must be a Callable. The previous task's result or failure is ignored, and
        // anything call throws propagates.
        return ((Callable) target).call();
    }
}
