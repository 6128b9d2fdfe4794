package a0;

/** NotificationCompat.BigTextStyle's text (m); the builder makes the real style from it (o_2.f). */
public final class m_2 {
    /**
     * Read only when o_2.f builds the style, so a change made afterwards does not reach the
     * notification.
     */
    public CharSequence m;
}
