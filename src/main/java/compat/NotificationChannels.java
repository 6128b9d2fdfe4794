package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The hotspot's notification channel (API 26 and up). */
public final class NotificationChannels {
    /**
     * Posted notifications refer to this id; a new id makes a new channel, and the old one keeps
     * its settings.
     */
    public static final String HOTSPOT_CHANNEL_ID = "QUATANIX HOTSPOT CHANNEL";

    private NotificationChannels() {
    }

    /** Nothing has to be set up before create() on the API levels that have channels. */
    public static void prepare() {
    }

    public static NotificationChannel create() {
        // Low importance: the notification shows without making a sound.
        return new NotificationChannel(HOTSPOT_CHANNEL_ID, "HOTSPOT", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("HOTSPOT");
    }

    /** A status that stays up while the proxy runs: no badge, no sound. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
        // Null sound and attributes: the channel plays nothing.
        channel.setSound(null, null);
    }
}
