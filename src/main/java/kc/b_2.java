package kc;

import io.grpc.okhttp.internal.framed.ErrorCode;

/** HTTP/2 error codes (grpc-okhttp's framed ErrorCode). */
public enum b_2 {
    PROTOCOL_ERROR(ErrorCode.PROTOCOL_ERROR);

    /**
     * The framed code that is written on the wire, e.g. in GOAWAY.
     */
    public final ErrorCode code;

    b_2(ErrorCode code) {
        this.code = code;
    }
}
