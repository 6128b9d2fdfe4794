package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder as the app writes it: its fields are set directly and
 * handed to the real builder by b().
 */
public final class o_2 extends NotificationCompat.Builder {
    /** Content title. */
    public CharSequence e;
    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int j;
    /** Uses chronometer. */
    public boolean l;
    /** The notification's own fields; the small icon is read from it. */
    public final Notification u = new Notification();

    private int flagsOn;
    private int flagsOff;

    public o_2(Context context, String channelId) {
        super(context, channelId);
    }

    /** Limits the text to the length a notification keeps. */
    public static CharSequence c(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void a(int icon, CharSequence title, PendingIntent intent) {
        addAction(icon, title, intent);
    }

    /** Sets or clears a Notification flag (FLAG_ONGOING_EVENT, FLAG_ONLY_ALERT_ONCE, ...). */
    public void d(int flag, boolean on) {
        if (on) {
            flagsOn |= flag;
            flagsOff &= ~flag;
        } else {
            flagsOff |= flag;
            flagsOn &= ~flag;
        }
    }

    public void f(m_2 style) {
        setStyle(new NotificationCompat.BigTextStyle().bigText(style.m));
    }

    public Notification b() {
        setContentTitle(e);
        setContentIntent(g);
        setPriority(j);
        setUsesChronometer(l);
        setSmallIcon(u.icon);
        Notification notification = build();
        notification.flags = (notification.flags | flagsOn) & ~flagsOff;
        return notification;
    }
}
