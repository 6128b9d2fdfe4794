package status;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.sshtproject.lite.R;

import log.Translator;

/**
 * The VPN's log as the service uses it: show logs an entry and puts its key in the foreground
 * notification (id 1663).
 */
public final class StatusNotifier extends Translator {
    public static final int NOTIFICATION_ID = 1663;
    private final Context context;

    public StatusNotifier(Context context) {
        this.context = context;
    }

    public final void show(String key, Object... args) {
        log(key, args);
        post(this.context, key);
    }

    public static Notification build(Context context, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("vpn_status", "VPN", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "vpn_status");
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(R.drawable.ic_qs_tile_on)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    public static void post(Context context, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, build(context, text));
    }
}
