package com.google.android.gms.tasks;

/* Stand-in for the Play services Task API: a failed task's exception, thrown by getResult. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
