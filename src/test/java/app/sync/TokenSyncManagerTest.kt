package app.sync

import com.quatanix.framework.BackendRig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TokenSyncManagerTest {
    @Test fun startStreamsTheCurrentTokenToTheBackend() {
        val rig = BackendRig(token = "token-5")
        try {
            rig.until { rig.backend!!.tokens.takeIf { "token-5" in it } }
        } finally {
            rig.stop()
        }
    }
}
