package com.quatanix.framework

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.vpn2.VpnController
import backend.BackendServer
import com.google.firebase.messaging.FirebaseMessaging
import config.LocalConfigRepository
import java.net.ServerSocket
import org.json.JSONObject
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import session.UserSession

/**
 * The backend stand-in (or a dead address) and the push token the system has handed out, then the
 * app started by DtApplication (the test class loads its application lazily).
 */
class BackendRig(up: Boolean = true, token: String? = null) {
    val backend: BackendServer? = if (up) BackendServer().start(0) else null
    val context: Application

    init {
        // With the backend down, the port comes from a socket closed again at once, so the address
        // points at a port nothing listens on and connections are refused.
        val port = backend?.port() ?: ServerSocket(0).use { it.localPort }
        // Set before the application loads below, so the app reads this address when it starts.
        System.setProperty("backend.address", "127.0.0.1:$port")
        firebaseToken(token)
        // Getting the application is what starts it, so the address and token have to be in place
        // before this line.
        context = RuntimeEnvironment.getApplication()
    }

    /** The user's login: the selected config's username, checked as on connecting. */
    fun login(user: String) {
        val configs = (VpnController.`configRepository$delegate` as Lazy<*>).value as LocalConfigRepository
        configs.saveConfigs(JSONObject("""{"configs":[{"name":"T","protocol":"SSH","username":"$user","server":{"host":"127.0.0.1"}}]}"""))
        configs.selectProfile("T")
        VpnController.startUserCheck(context, false)
    }

    fun stop() {
        // Koin is stopped so the next test's application can start its container again.
        stopKoin()
        backend?.stop()
        System.clearProperty("backend.address")
        UserSession.userId = null
        firebaseToken(null)
    }

    /** The token the Firebase stand-in last got from the system. */
    fun firebaseToken(token: String?) {
        // Sets the private field on the shared instance; null clears it so the next test starts
        // without a token.
        FirebaseMessaging::class.java.getDeclaredField("token").apply { isAccessible = true }.set(FirebaseMessaging.getInstance(), token)
    }

    /** Waits until the unique work has run once: finished, or back in the queue after a retry. */
    fun ranOnce(name: String): WorkInfo = until {
        // ENQUEUED with runAttemptCount above 0 means a run asked for a retry, while ENQUEUED with
        // 0 attempts has not run yet.
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().firstOrNull()?.takeIf { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper before each probe so posted work
     * can run; on timeout it throws IllegalStateException.
     */
    fun <T : Any> until(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
