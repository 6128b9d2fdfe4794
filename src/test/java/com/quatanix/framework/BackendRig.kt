package com.quatanix.framework

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.sync.TokenSyncManager
import appconfig.AppConfigAssetsLoader
import appconfig.AppConfigDefaults
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import backend.BackendServer
import category.CategoryAssetsLoader
import category.LocalCategoryRepository
import category.RemoteCategoryRepository
import cdn.CdnAssetsLoader
import cdn.LocalCdnRepository
import cdn.RemoteCdnRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import config.ConfigAssetsLoader
import config.ConfigDefaults
import config.ConfigFileSource
import config.ConfigFilter
import config.ConfigSerializer
import config.ConfigStore
import config.LocalConfigRepository
import config.RemoteConfigRepository
import device.DeviceGrpcService
import device.RemoteDeviceRepository
import java.net.ServerSocket
import java.util.UUID
import network.ClientInterceptor
import network.UserIdDecrypter
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import rpc.ChannelBuilder
import rpc.TextDao
import session.UserSession
import settings.SettingsSource
import text.repo.TextsAssetsLoader
import text.repo.TextsController
import text.repo.TextsRepository

/** The backend stand-in (or a dead address), the store, the container and a test WorkManager. */
class BackendRig(up: Boolean = true) {
    val context: Application = RuntimeEnvironment.getApplication()
    val backend: BackendServer? = if (up) BackendServer().start(0) else null
    private val channels = mutableListOf<TextDao>()

    init {
        val port = backend?.port() ?: ServerSocket(0).use { it.localPort }
        System.setProperty("backend.address", "127.0.0.1:$port")
        MMKV.initialize(context)
        UserSession.userId = "user-1"
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        startKoin { modules(module {
            single { MMKV.c() }
            single<DeviceGrpcService> { RemoteDeviceRepository(endpoint("charlie"), ClientInterceptor(), UserIdDecrypter()) }
            single {
                val store = ConfigStore().apply { delegate = ConfigFileSource(context) }
                TokenSyncManager(context, get(),
                    RemoteCdnRepository(endpoint("alpha"), ClientInterceptor(), UserIdDecrypter()), LocalCdnRepository(get(), CdnAssetsLoader(context)),
                    RemoteCategoryRepository(endpoint("alpha"), ClientInterceptor(), UserIdDecrypter()), LocalCategoryRepository(get(), CategoryAssetsLoader(context)),
                    RemoteConfigRepository(endpoint("alpha"), ClientInterceptor(), UserIdDecrypter()),
                    LocalConfigRepository(get(), ConfigSerializer(), ConfigFilter(), ConfigAssetsLoader(context), store, ConfigDefaults()),
                    RemoteAppConfigRepository(endpoint("delta"), ClientInterceptor(), UserIdDecrypter()),
                    LocalAppConfigRepository(get(), AppConfigDefaults(), AppConfigAssetsLoader(context)),
                    TextsController(endpoint("bravo"), ClientInterceptor(), UserIdDecrypter(), SettingsSource()),
                    TextsRepository(get(), TextsAssetsLoader(context), SettingsSource()))
            }
        }) }
    }

    // The steps of AppModules.createEndpoint (plaintext).
    private fun endpoint(area: String): TextDao {
        val builder = ChannelBuilder("$area.service.example:443")
        builder.settings.mode = 1
        builder.settings.commit()
        return (builder.build() as TextDao).also { channels += it }
    }

    fun stop() {
        WorkManagerTestInitHelper.closeWorkDatabase()
        stopKoin()
        channels.forEach { it.shutdownNow() }
        backend?.stop()
        System.clearProperty("backend.address")
        UserSession.userId = null
        firebaseToken(null)
    }

    /** The token the Firebase stand-in last got from the system. */
    fun firebaseToken(token: String?) {
        FirebaseMessaging::class.java.getDeclaredField("token").apply { isAccessible = true }.set(FirebaseMessaging.getInstance(), token)
    }

    /** Waits until the work has run once: finished, or back in the queue after a retry. */
    fun ranOnce(id: UUID): WorkInfo = until {
        WorkManager.getInstance(context).getWorkInfoById(id).get()?.takeIf { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
    }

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
