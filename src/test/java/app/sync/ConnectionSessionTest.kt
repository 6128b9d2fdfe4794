package app.sync

import base.BaseController
import com.quatanix.framework.BackendRig
import jobs.CoroutineBlock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConnectionSessionTest {
    @Test fun lastSeenJobReachesTheBackend() {
        val rig = BackendRig()
        val session = ConnectionSession(rig.context)
        try {
            rig.login("ana")
            // As the screen's receiver starts it on CONNECTED.
            session.job = hb.w_2.l(session.scope, null, null, CoroutineBlock(session, null, 11), 3)

            val device = BaseController.getDeviceId(rig.context)
            // Waits until this device's backend record has lastSeen and carries the user logged in
            // above; the job must send both.
            rig.until { rig.backend!!.devices[device]?.takeIf { it.has("lastSeen") && it.getString("userId") == "ana" } }
        } finally {
            // The job is cancelled before the rig stops, so it does not keep calling a stopped
            // backend.
            session.job.cancel(null)
            rig.stop()
        }
    }
}
