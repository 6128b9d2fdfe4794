package a0;

import android.app.Notification;
import android.app.Service;

/** Foreground start with a service type, for API 29 (e) and API 34 (f). */
public final class f {
    private f() {
    }

    /**
     * The three-argument startForeground exists only from API 29, so callers must check the level
     * before calling e or f.
     */
    public static void e(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void f(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
