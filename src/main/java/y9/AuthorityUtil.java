package y9;

import io.grpc.internal.GrpcUtil;

import java.net.URI;

public final class AuthorityUtil {
    private AuthorityUtil() {}

    /** Parses host[:port] as the authority of a URI; an invalid authority throws. */
    public static URI toUri(String authority) {
        // When the authority has no port, getPort on the result gives -1, and
        // ClientConnection.port relies on that.
        return GrpcUtil.authorityToUri(authority);
    }
}
