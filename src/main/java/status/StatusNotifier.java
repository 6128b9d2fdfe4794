package status;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.sshtproject.lite.R;

import log.Translator;
import org.koin.java.KoinJavaComponent;
import text.repo.TextsRepository;

/**
 * The VPN's log as the service uses it: show logs an entry and puts its text, as the log shows it,
 * in the foreground notification (id 1663).
 */
public final class StatusNotifier extends Translator {
    public static final int NOTIFICATION_ID = 1663;
    private final Context context;

    public StatusNotifier(Context context) {
        this.context = context;
    }

    public final void show(String key, Object... args) {
        log(key, args);
        // Logs first, so the entry is kept even if posting the notification fails.
        post(this.context, key, args);
    }

    public static Notification build(Context context, String key, Object... args) {
        Notification.Builder builder;
        // From API 26 a notification needs a channel id, and that channel must exist for the
        // notification to show.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(context, "QUATANIX VPN CHANNEL");
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(R.drawable.ic_qs_tile_on)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text(key, args))
                .setOngoing(true)
                .build();
    }

    /** The key's text as the main screen's log shows it, or the key when it can't be formatted. */
    private static String text(String key, Object... args) {
        try {
            return KoinJavaComponent.<TextsRepository>get(TextsRepository.class).b().find(key, key).format(args).text;
        } catch (Exception e) {
            return key;
        }
    }

    public static void post(Context context, String key, Object... args) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id replaces the previous notification instead of adding another.
        manager.notify(NOTIFICATION_ID, build(context, key, args));
    }
}
