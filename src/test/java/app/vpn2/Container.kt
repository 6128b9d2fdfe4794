package app.vpn2

import android.content.Context
import android.content.ContextWrapper
import appconfig.AppConfigAssetsLoader
import appconfig.AppConfigDefaults
import appconfig.LocalAppConfigRepository
import com.tencent.mmkv.MMKV
import config.ConfigAssetsLoader
import config.ConfigDefaults
import config.ConfigFileSource
import config.ConfigFilter
import config.ConfigSerializer
import config.ConfigStore
import config.LocalConfigRepository
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import settings.SettingsSource
import text.repo.TextsAssetsLoader
import text.repo.TextsRepository

/**
 * The parts app.vpn2 reads from the container, built as SingleDefinitionFactory builds them, until
 * DtApplication starts the app's own modules here. Started once per sandbox, since VpnController
 * and VpnState keep what they first read; its files live in one folder for the same reason.
 */
object Container {
    @JvmStatic
    fun configs(context: Context): LocalConfigRepository {
        if (GlobalContext.getOrNull() == null) {
            val files = File(System.getProperty("java.io.tmpdir"), "app-vpn2").apply { deleteRecursively(); mkdirs() }
            val app = object : ContextWrapper(context.applicationContext) {
                override fun getFilesDir() = files
            }
            MMKV.initialize(app)
            val mmkv = MMKV.c()
            startKoin {
                modules(module {
                    single { ConfigDefaults() }
                    single {
                        val store = ConfigStore()
                        store.delegate = ConfigFileSource(app)
                        LocalConfigRepository(mmkv, ConfigSerializer(), ConfigFilter(), ConfigAssetsLoader(app), store, get())
                    }
                    single { TextsRepository(mmkv, TextsAssetsLoader(app), SettingsSource()) }
                    single { LocalAppConfigRepository(mmkv, AppConfigDefaults(), AppConfigAssetsLoader(app)) }
                })
            }
        }
        return GlobalContext.get().get()
    }
}
