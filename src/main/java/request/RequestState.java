package request;

import call.PendingCall;

/**
 * State of the account request in flight: the call that can be cancelled, and whether a cancel
 * came, so that a response arriving after it is dropped.
 */
public final class RequestState {
    /**
     * Volatile, so a cancel on one thread is seen by the thread delivering the response.
     */
    public volatile boolean cancelled;
    public volatile PendingCall activeCall;
}
