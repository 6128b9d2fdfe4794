package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionTrackerTest {
    /**
     * Empty callbacks; only the instance matters, as the tracker keys bindings by connection.
     */
    static final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A shared instance, so boundConnections carries whatever an earlier test left in it.
     */
    final ConnectionTracker tracker = ConnectionTracker.getInstance();

    Intent intentFor(String packageName) {
        return new Intent().setComponent(new ComponentName(packageName, packageName + ".Service"));
    }

    @Test
    public void bindsOnceAndUnbindsTheRegisteredConnection() {
        Connection connection = new Connection();
        Intent intent = intentFor(app.getPackageName());
        assertTrue(tracker.bindService(app, intent, connection, 1));
        // A second bind with the same connection still reports true but adds no second entry.
        assertTrue(tracker.bindService(app, intent, connection, 1));
        assertEquals(1, tracker.boundConnections.size());

        tracker.unbindService(app, connection);
        assertTrue(tracker.boundConnections.isEmpty());
        // The single tracked binding is unbound at the system once.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void failedBindIsNotTracked() {
        Intent intent = intentFor(app.getPackageName());
        // Robolectric then fails this bind, so bindService returns false and nothing is recorded.
        shadowOf(app).declareComponentUnbindable(intent.getComponent());
        assertFalse(tracker.bindService(app, intent, new Connection(), 1));
        assertTrue(tracker.boundConnections.isEmpty());
    }

    @Test
    public void refusesAStoppedPackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.stopped";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // FLAG_STOPPED marks the package as stopped; the tracker refuses it, so the system records
        // no bound connection.
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(info);

        assertFalse(tracker.bindService(app, intentFor(info.packageName), new Connection(), 1));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
