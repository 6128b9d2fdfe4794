package app.sync

import com.quatanix.framework.BackendRig
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TokenSyncManagerTest {
    @Test fun startStreamsTheCurrentTokenToTheBackend() {
        val rig = BackendRig(token = "token-5")
        try {
            // No sync call is made here, so the token has to be sent by what the app starts at
            // launch.
            rig.until { rig.backend!!.tokens.takeIf { "token-5" in it } }
        } finally {
            rig.stop()
        }
    }

    @Test fun aFailedRegistrationLeavesTheScopeToTheNextOne() {
        val rig = BackendRig(up = false, token = "token-6")
        try {
            val manager = GlobalContext.get().get<TokenSyncManager>()
            runBlocking { manager.syncFcmToken() }
            val job = manager.scope.coroutineContext.job
            // With the backend down the registration fails, but the scope's job must not be
            // cancelled with it, or later syncs would have no scope.
            rig.until { job.children.none().takeIf { it } }
            assertFalse(job.isCancelled)
        } finally {
            rig.stop()
        }
    }
}
