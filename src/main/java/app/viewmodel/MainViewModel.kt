/*
 * Holds the main screen's state as LiveData for the activity to observe, together with the
 * repositories and services it needs. On creation it sets the connection state to DISCONNECTED and
 * registers itself with the logger as a Translator. It writes the app and device header into the
 * log only when the log is empty. It saves a device record once, guarded by an MMKV flag, and then
 * turns the log entries into display lines. The activity later drives notifications and the
 * connection state through the methods below.
 */
package app.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sshtproject.lite.R
import app.sync.ConnectionSession
import appconfig.LocalAppConfigRepository
import base.BaseController
import com.tencent.mmkv.MMKV
import config.LocalConfigRepository
import device.DeviceGrpcService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Preferences
import model.TextItem
import org.json.JSONObject
import text.repo.TextsRepository
import ticket.ShortTicket
import log.Localizer
import log.Translator
import user.UserRepository
import java.util.UUID

class MainViewModel(
    application: Application,
    @JvmField val mmkv: MMKV,
    private val localTextRepository: TextsRepository,
    private val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField val configRepository: LocalConfigRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val deviceGRPC: DeviceGrpcService,
    @JvmField val updateLastSeenService: ConnectionSession,
    @JvmField val logger: Localizer
) : AndroidViewModel(application) {
    /**
     * These are the formatted "timestamp - text" lines built by refreshLogs and posted here.
     */
    val logLines         = MutableLiveData<List<String>>()
    val serverList       = MutableLiveData<Any?>()
    val selectedServer   = MutableLiveData<Any?>()
    val payloadList      = MutableLiveData<Any?>()
    val selectedPayload  = MutableLiveData<Any?>()
    val networkType      = MutableLiveData<Any?>()
    val downloadSpeed    = MutableLiveData<Any?>()
    val uploadSpeed      = MutableLiveData<Any?>()
    val downloadedBytes  = MutableLiveData<Any?>()
    val uploadedBytes    = MutableLiveData<Any?>()
    val connectedTime    = MutableLiveData<Any?>()
    val remainingTime    = MutableLiveData<Any?>()
    val expiryDate       = MutableLiveData<Any?>()
    /**
     * Each notification is wrapped in Event so it is delivered as a one-shot value.
     */
    val notificationEvent = MutableLiveData<Event<NotificationInfo>>()
    val connectionState  = MutableLiveData<String>()
    val username         = MutableLiveData<String?>("")
    val isSyncing        = MutableLiveData<Boolean>(false)
    @JvmField val dismissNotificationEvent = MutableLiveData<Event<Boolean>>()
    val isLoggedIn       = MutableLiveData<Boolean>(false)
    val searchQuery      = MutableLiveData<String?>("")
    val pinCode          = MutableLiveData<String?>("00")
    val errorEvent       = MutableLiveData<Any?>()
    val toastEvent       = MutableLiveData<Any?>()
    val isConnected      = MutableLiveData<Boolean>()
    val updateEvent      = MutableLiveData<Any?>()
    val announcementEvent = MutableLiveData<Any?>()
    val accountInfo      = MutableLiveData<Any?>()
    val configVersion    = MutableLiveData<Any?>()
    val pingResult       = MutableLiveData<Any?>()
    val localIp          = MutableLiveData<Any?>()
    val vpnPermissionEvent = MutableLiveData<Any?>()
    val navigationEvent  = MutableLiveData<Any?>()

    // The screen's events: the broadcasts (AppBroadcastReceiver) and the menu post them, MainActivity
    // hands each to its MainActivityHandler case.
    @JvmField val pendingNotification = MutableLiveData<Event<Any?>?>()
    @JvmField val connectedEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val authFailed = MutableLiveData<Event<Any?>?>()
    @JvmField val statusMessage = MutableLiveData<String?>()
    @JvmField val refreshLogsEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val syncEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val retryEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val pauseEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val resumeEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val resetEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val limiterEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val accountInfoEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val serverEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val dialog = MutableLiveData<Event<Any?>?>()
    @JvmField val stopEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val webEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val urlEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val assistEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val batteryEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val apnEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val roamingEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val radioEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val configClickEvent = MutableLiveData<Event<Any?>?>()
    @JvmField val configClicked = MutableLiveData<Any?>()

    /** The system's airplane mode, read by the activity when it resumes. */
    @JvmField val airplaneMode = MutableLiveData<Boolean>()

    /** Whether the voice-interaction service can toggle airplane mode (its state broadcast). */
    @JvmField val assistEnabled = MutableLiveData<Boolean>()
    /**
     * This is the same LiveData object as assistEnabled, not a copy, so a value set through either
     * name reaches observers of both.
     */
    @JvmField val airplaneModeState = assistEnabled

    /**
     * Built on first access and bound to viewModelScope, so its coroutines end when the ViewModel
     * is cleared.
     */
    val deviceSettings   by lazy { Preferences(application, mmkv, viewModelScope) }
    /**
     * Built lazily from the text repository, so the refreshLogs call in init creates it.
     */
    private val messageProcessor by lazy { localTextRepository.b() }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceTicket: ShortTicket

    /**
     * The order matters. The state is set first so isConnected has a value, the listener is added
     * before anything is logged, and refreshLogs runs last so its snapshot includes the header
     * entries. Because setConnectionState assigns LiveData.value, construction must happen on the
     * main thread.
     */
    init {
        setConnectionState("DISCONNECTED")
        val translator = logger as Translator
        translator.addListener(this)
        if (translator.entries.isEmpty()) saveDeviceInfo()
        saveDeviceIfMissing()
        refreshLogs()
    }

    /**
     * Unregisters from the logger so it no longer holds this ViewModel once it is cleared.
     */
    override fun onCleared() {
        (logger as Translator).removeListener(this)
    }

    /**
     * The flag is checked right away, but it is set only after saveDevice returns on the IO
     * dispatcher. If saveDevice throws, the flag stays false and a later call tries again with a
     * new random UUID.
     */
    fun saveDeviceIfMissing() {
        if (mmkv.getBoolean("HAS_SAVED_DEVICE", false)) return
        viewModelScope.launch(Dispatchers.IO) {
            val uuid = UUID.randomUUID().toString()
            val device = Device(
                uuid = uuid,
                name = getApplication<Application>().getString(R.string.app_name),
                model = Build.MODEL,
                brand = Build.MANUFACTURER,
                os = "Android",
                os_version = Build.VERSION.RELEASE,
                app_version = "4.5.8",
                type = "ANDROID",
                authenticate = true
            )
            localAppConfigRepository.saveDevice(device)
            mmkv.putBoolean("HAS_SAVED_DEVICE", true)
        }
    }

    /**
     * Writes the app version, device description and local IP addresses as log entries. For
     * example, manufacturer "Google" and model "Pixel 7" become "GOOGLE PIXEL 7".
     * SUPPORTED_ABIS[0] is the device's preferred ABI.
     */
    fun saveDeviceInfo() {
        val translator = logger as Translator
        translator.log(
            "LBL_APP_VERSION",
            *arrayOf(
                getApplication<Application>().getString(R.string.app_name),
                "4.5.8",
                21
            )
        )
        val model = "${Build.MANUFACTURER} ${Build.MODEL}".uppercase()
        val osVersion = Build.VERSION.RELEASE.uppercase()
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val cpu = Build.SUPPORTED_ABIS[0].uppercase()
        translator.log("LBL_MOBILE_INFO", *arrayOf(model, osVersion, sdkVersion, cpu))
        translator.log("LBL_LOCAL_IP", BaseController.localIpAddresses())
    }

    /**
     * Each entry's key is looked up with itself as the fallback and then formatted with the
     * entry's args. If any of that throws, the line shows the raw key instead. postValue lets this
     * run off the main thread.
     */
    fun refreshLogs() {
        val lines = (logger as Translator).entries.map {
            try {
                val formatted = messageProcessor.find(it.key, it.key).format(*it.args)
                "${it.timestamp()} - ${formatted.text}"
            } catch (e: Exception) {
                "${it.timestamp()} - ${it.key}"
            }
        }
        // postValue delivers only the latest list if several calls come before the main thread
        // runs.
        logLines.postValue(lines)
    }

    /**
     * Does nothing when no "notification" string is stored. The key is removed before parsing, so
     * a stored notification is shown at most once, even if JSONObject throws on malformed text.
     * optString gives "" for a missing title, message or image.
     */
    fun showPendingNotification() {
        val json = mmkv.decodeString("notification") ?: return
        mmkv.remove("notification")
        val obj = JSONObject(json)
        notificationEvent.value = Event(
            NotificationInfo(
                title   = obj.optString("title"),
                message = obj.optString("message"),
                image   = obj.optString("image")
            )
        )
    }

    /**
     * Publishes a new Event each time, so observers react again on every call.
     */
    fun dismissNotification() {
        dismissNotificationEvent.value = Event(false)
    }

    /**
     * isConnected is false only for the exact string "DISCONNECTED", so any other state, such as
     * "CONNECTING", counts as connected. This must be called on the main thread.
     */
    fun setConnectionState(state: String) {
        connectionState.value = state
        // A status message belongs to the state it came in; a new state clears it.
        statusMessage.value = null
        isConnected.value = state != "DISCONNECTED"
    }
}
