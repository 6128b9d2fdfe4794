package j2;

import androidx.work.WorkRequest;

/**
 * androidx.work.WorkRequest.
 */
public final class w_2 {
    /**
     * The request handed to s_2.h, which casts it to OneTimeWorkRequest.
     */
    public final WorkRequest request;

    public w_2(WorkRequest request) {
        this.request = request;
    }
}
