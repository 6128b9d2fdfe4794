package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

import app.sshtproject.lite.R;

/**
 * Posts the app's message notifications on the notification channel DtApplication creates.
 */
public final class Notifications {

    private Notifications() {
    }

    /**
     * Shows title and message under the given id (a later one with the same id replaces it), with
     * the picture at the image URL when there is one; flags are added to the notification's flags.
     */
    public static void showNotification(Context context, String title, String message, String image, int id, int flags) {
        // The channel id must match the created channel exactly, or nothing shows on Android 8 and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "QUATANIX NOTIFICATION CHANNEL")
                .setSmallIcon(R.drawable.ic_qs_tile_on)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        // The picture is downloaded on the calling thread, which waits for it.
        if (image != null) {
            // A picture that can't be loaded leaves the notification as text.
            try (InputStream in = new URL(image).openStream()) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                if (picture != null) {
                    // The picture style replaces the big-text style, so a long message is no
                    // longer shown in full.
                    builder.setLargeIcon(picture).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
                }
            } catch (Exception ignored) {
            }
        }
        Notification notification = builder.build();
        // The flags are OR-ed in, so for example FLAG_AUTO_CANCEL is added without clearing the
        // builder's own flags.
        notification.flags |= flags;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
