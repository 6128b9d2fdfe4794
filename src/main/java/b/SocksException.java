package b;

import java.io.IOException;

/**
 * A SOCKS failure carrying the reply code it stands for.
 */
public final class SocksException extends IOException {
    public final int code;

    public SocksException(int code) {
        // The code is in the message too, for example "SOCKS error 5".
        super("SOCKS error " + code);
        this.code = code;
    }
}
