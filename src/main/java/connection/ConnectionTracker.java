/*
 * Tracks service bindings so that an unbind reaches the same ServiceConnection that was recorded
 * at bind time. Binding first refuses packages whose application flags mark them as stopped. For
 * connections that are not InternalServiceConnection, it then records the connection in
 * boundConnections before calling Context.bindService, and drops the record again if binding
 * returns false or throws. unbindService looks the caller's connection up in that map, unbinds the
 * recorded one and removes the entry; internal and unrecorded connections are unbound directly.
 * One shared instance is reached through getInstance.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import common.InternalServiceConnection;
import common.Validation;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import pm.PackageManagers;

public final class ConnectionTracker {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed tracker
     * rather than a partly initialized one.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Maps each caller connection to the connection actually handed to bindService. putIfAbsent
     * below stores the connection as its own value, so key and value are the same object.
     */
    public final ConcurrentHashMap boundConnections = new ConcurrentHashMap();

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating a tracker.
        if (ConnectionTracker.instance == null) {
            Object obj = ConnectionTracker.lock;
            synchronized (obj) {
                if (ConnectionTracker.instance == null) {
                    ConnectionTracker.instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker instance = ConnectionTracker.instance;
        Validation.checkNotNull(instance);
        return instance;
    }

    /**
     * The context's class name serves only as the caller name in the duplicate-binding warning.
     * With no executor, the three-argument bindService overload is always used.
     */
    public final boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return this.bindServiceInternal(
                context, context.getClass().getName(), intent, connection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection connection) {
        boolean internal = connection instanceof InternalServiceConnection;

        // Internal connections are never put in the map, so the lookup is skipped for them.
        if (!internal && this.boundConnections.containsKey(connection)) {
            try {
                var registeredConnection = (ServiceConnection) boundConnections.get(connection);
                try {
                    // Unbinds the connection that was stored at bind time, which may differ from
                    // the argument if an equal but distinct object was recorded first.
                    context.unbindService(registeredConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
                    // The connection may already be unbound.
                }
                // Returning inside the try still runs the finally, so the entry is removed and the
                // direct unbind below is not attempted a second time.
                return;
            } finally {
                this.boundConnections.remove(connection);
            }
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
            // The connection may already be unbound.
        }
    }


    /**
     * Checks the stopped state first, then either tracks and binds, or binds an internal
     * connection without tracking. Returns Context.bindService's result, or false when the package
     * is stopped.
     */
    public final boolean bindServiceInternal(
            Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        boolean stopped;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Tests one bit of the application flags; the warning below treats a set bit as a
                // stopped package. An unknown package counts as not stopped, so
                // Context.bindService decides the outcome.
                stopped = (PackageManagers.of(context).getApplicationInfo(0, packageName).flags & 2097152) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }

            if (stopped) {
                String message = "Attempted to bind to a service in a STOPPED package.";
                Log.w("ConnectionTracker", message);
                return false;
            }
        }

        boolean internal = connection instanceof InternalServiceConnection;

        boolean bound;
        if (!internal) {
            ConcurrentHashMap connections = this.boundConnections;
            // putIfAbsent returns the value already stored under an equal key. Binding the
            // identical object twice therefore logs nothing, and the warning fires only when a
            // different but equal connection is already recorded.
            ServiceConnection previous = (ServiceConnection) connections.putIfAbsent(connection, connection);
            if (previous != null && connection != previous) {
                String tag = "ConnectionTracker";
                String message =
                        String.format(
                                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                connection, callerName, intent.getAction());
                Log.w(tag, message);
            }

            Executor bindExecutor;
            if (executor == null) {
                bindExecutor = null;
            } else {
                bindExecutor = executor;
            }

            try {
                // The executor overload of bindService only exists from API 29. On older releases,
                // or with no executor, the three-argument form is used and any executor is
                // ignored.
                if (Build.VERSION.SDK_INT >= 29 && bindExecutor != null) {
                    bound = context.bindService(intent, flags, bindExecutor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable e) {
                // Two-argument remove drops the entry only while it still maps to this connection,
                // so a mapping stored by another caller is left intact. The exception is then
                // rethrown unchanged.
                connections.remove(connection, connection);
                throw e;
            }

            if (!bound) {
                // A false result means nothing is bound. Removing the record lets a later
                // unbindService take the direct path instead of using a stale entry.
                connections.remove(connection, connection);
                return false;
            }

            return bound;

        } else {
            Executor bindExecutor;
            if (executor == null) {
                bindExecutor = null;
            } else {
                bindExecutor = executor;
            }

           // Internal connections bypass the map entirely, choosing the bindService overload the
           // same way as above.
           return (Build.VERSION.SDK_INT >= 29 && bindExecutor != null) ? (context.bindService(intent, flags, bindExecutor, connection)) : (context.bindService(intent, connection, flags));
        }
    }
}
