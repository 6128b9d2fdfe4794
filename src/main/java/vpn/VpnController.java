package vpn;

import android.content.Context;
import android.content.Intent;

import com.taldalio.service.SshVpnService;

/**
 * Starts and stops the VPN service, as the tile and the main screen do.
 */
public final class VpnController {
    private VpnController() {
    }

    public static void start(Context context) {
        // Start and stop both go through startService; only the action string tells the service
        // which one is meant.
        context.startService(new Intent(context, SshVpnService.class).setAction("START_VPN_SERVICE"));
    }

    public static void stop(Context context) {
        // A service that is not running is started just to handle this.
        context.startService(new Intent(context, SshVpnService.class).setAction("STOP_VPN_SERVICE"));
    }
}
