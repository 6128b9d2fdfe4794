package base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Base of the backend controllers, with the device facts they send: the device id, a description
 * of the device and its local addresses.
 */
public class BaseController {

    public BaseController(int kind) {
    }

    /**
     * The system's ANDROID_ID; where there is none, a random id kept in the app's preferences.
     */
    public static synchronized String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The system's ANDROID_ID wins whenever it is present, even if a random id was stored
        // earlier.
        if (id != null) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("id", null);
        // The method is synchronized, so two first calls in one process can't store different
        // random ids.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the preferences object has the value at once, so
            // later calls return the same id.
            preferences.edit().putString("id", id).apply();
        }
        return id;
    }

    // For example "Google Pixel 7, ANDROID 14 (API 34)".
    public static String describe(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", ANDROID " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The addresses of this device's interfaces, loopback left out.
     */
    public static String localIpAddresses() {
        ArrayList<String> addresses = new ArrayList<>();
        try {
            // getNetworkInterfaces returns null when there are no interfaces; Collections.list
            // then throws NullPointerException, which the catch below takes.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        addresses.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // No interfaces to list.
        }
        return String.join(", ", addresses);
    }
}
