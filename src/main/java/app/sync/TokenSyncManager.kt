package app.sync

import android.content.Context
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import category.LocalCategoryRepository
import category.RemoteCategoryRepository
import cdn.LocalCdnRepository
import cdn.RemoteCdnRepository
import com.google.firebase.messaging.FirebaseMessaging
import config.LocalConfigRepository
import config.RemoteConfigRepository
import device.DeviceGrpcService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import text.repo.TextsController
import text.repo.TextsRepository

class TokenSyncManager(
    @JvmField val context: Context,
    @JvmField val deviceGrpc: DeviceGrpcService,
    @JvmField val remoteCDNRepository: RemoteCdnRepository,
    @JvmField val localCDNRepository: LocalCdnRepository,
    @JvmField val remoteCategoryRepository: RemoteCategoryRepository,
    @JvmField val localCategoryRepository: LocalCategoryRepository,
    @JvmField val remoteConfigRepository: RemoteConfigRepository,
    @JvmField val localConfigRepository: LocalConfigRepository,
    @JvmField val remoteAppConfigRepository: RemoteAppConfigRepository,
    @JvmField val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField val remoteTextRepository: TextsController,
    @JvmField val localTextRepository: TextsRepository,
) {

    /**
     * Coroutines launched here are independent of the caller's scope and run on the IO dispatcher;
     * a failed one is printed and leaves the scope to the others.
     */
    @JvmField val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() })

    // Fetches the current FCM token and hands it on in the manager's own scope
    suspend fun syncFcmToken() {
        // Throws if the token task fails or yields null, so no registration starts.
        val token = FirebaseMessaging.getInstance().token.await()!!

        // Returns right after launching, so the caller does not wait for registration, and
        // failures inside are not rethrown to it but printed by the scope.
        scope.launch {
            // Each server response is collected and ignored; the stream runs until the server
            // completes it.
            deviceGrpc.registerToken(token).responses.collect { response ->

            }
        }
    }
}
