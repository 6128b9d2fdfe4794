package ba;

import io.grpc.okhttp.internal.framed.ErrorCode;

/** HTTP/2 error codes (grpc-okhttp's framed {@link ErrorCode}). */
public final class FrameErrorCode {
    /**
     * An alias of the library's constant, the same enum value.
     */
    public static final ErrorCode INTERNAL_ERROR = ErrorCode.INTERNAL_ERROR;

    private FrameErrorCode() {}
}
