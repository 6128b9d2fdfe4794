package device;

import kotlinx.coroutines.flow.Flow;

/**
 * The backend's answers to a token registration, one per message; each collection makes the call.
 */
public final class TokenStream {
    /**
     * A cold flow: nothing is sent until it is collected, and each collection sends the request
     * again.
     */
    public final Flow<String> responses;

    public TokenStream(Flow<String> responses) {
        this.responses = responses;
    }
}
