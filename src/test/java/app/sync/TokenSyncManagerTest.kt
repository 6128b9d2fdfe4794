package app.sync

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService.ACTION_NEW_TOKEN
import com.quatanix.framework.BackendRig
import com.quatanix.framework.service.DtFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenSyncManagerTest {
    @Test fun syncFcmTokenStreamsTheTokenToTheBackend() {
        val rig = BackendRig()
        try {
            val intent = Intent(ACTION_NEW_TOKEN).putExtra("token", "token-5")
            Robolectric.buildService(DtFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
            runBlocking { GlobalContext.get().get<TokenSyncManager>().syncFcmToken() }

            rig.until { rig.backend!!.tokens.takeIf { "token-5" in it } }
        } finally {
            rig.stop()
        }
    }
}
