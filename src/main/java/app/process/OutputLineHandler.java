package app.process;

import android.util.Log;

/**
 * Logs one line of a helper program's output: kind 14 pdnsd, 15 tun2socks.
 */
public final class OutputLineHandler {
    public final int kind;

    public OutputLineHandler(int kind) {
        this.kind = kind;
    }

    public void invoke(String line) {
        // Every kind other than 14 is logged under the Tun2Socks tag.
        Log.i(kind == 14 ? "Pdnsd" : "Tun2Socks", line);
    }
}
