/*
 * Acts as an observer callback for MainActivity, where one fixed caseId decides what each call
 * does with the value it receives. Most cases treat the value as a one-shot Event: they check
 * handled, call consume() and then act once, by showing a dialog, starting a settings screen or
 * sending a stop message. Other cases pass the event on to MainActivity methods, or reload
 * configs, preferences or texts in the view models. Some cases depend on data set by others: the
 * dialog cases need the texts loaded in case 4, and case 8 needs the preferences loaded in case 3.
 * Case 18 takes Preferences instead and builds the content view.
 */
package app.ui.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.telephony.SubscriptionManager


import app.callback.ActivityCallback
import databinding.ActivityMainBinding
import databinding.LayoutWebviewBinding
import model.Preferences
import events.EventType
import session.UserSession as Session
import app.sshtproject.lite.R
import app.util.Toaster
import app.viewmodel.ErrorState
import app.viewmodel.Event

import com.quatanix.presentation.ui.MainActivity
import com.quatanix.presentation.ui.WebViewActivity
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.l1_2
import com.google.firebase.analytics.FirebaseAnalytics

import androidx.databinding.DataBindingUtil

// Handles the MainActivity callbacks; caseId selects which one this instance runs.
class MainActivityHandler(
    val activity: MainActivity,
    val caseId: Int,
) : (Any?) -> Unit {
    /**
     * The argument's type depends on the case: Event for most cases and Preferences for case 18.
     * Where the cast is to a non-null Event, a null argument throws.
     */
    override fun invoke(o: Any?) {
        when (caseId) {
            0 -> {
                // The event is consumed before texts are checked, so if texts are not loaded yet
                // the limiter event is used up and no dialog appears.
                val event = o as Event<*>
                if (!event.handled) {
                    event.consume()
                    // Each label is looked up by key with a fallback string passed alongside it,
                    // and the ErrorState is built from the title text first and the body text
                    // second.
                    val body = activity.textsViewModel().texts.value
                    if (body != null) {
                        activity.mainViewModel().dialog.setValue(
                            Event(
                                ErrorState(
                                    body.get("LBL_LIMITER_TITLE", "LIMITER").text,
                                    body.get(
                                        "LBL_LIMITER_TEXT",
                                        "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. " +
                                            "Por favor, tente novamente mais tarde ou entre em contato com o suporte " +
                                            "para obter mais informações. Obrigado.",
                                    ).text,
                                ),
                            ),
                        )
                    }
                }
            }
            1 -> {
                // The event is never read here, so the three reloads run on every call, whether or
                // not the event was handled.
                val event = o as Event<*>?
                activity.configsViewModel().loadConfigs()
                activity.configsViewModel().loadCategories()
                // restoreSelection is called after both loads, in this order.
                activity.configsViewModel().restoreSelection()
            }
            2 -> {
                val event = o as Event<*>?
                activity.configsViewModel().refreshSelection()
            }
            3 -> {
                val event = o as Event<*>?
                val it = activity.preferencesViewModel()
                // Replaces the preferences value with a fresh read from preferencesSource, and
                // case 8 later reads APP_WEB_VIEW from it.
                it.preferences.setValue(it.preferencesSource.getConfig())
            }
            4 -> {
                val event = o as Event<*>?
                val it = activity.textsViewModel()
                // Replaces the texts value from textsSource; the dialogs in case 0 and the default
                // branch show nothing until this value is non-null.
                it.texts.setValue(it.textsSource.load())
            }
            5 -> {
                val event = o as Event<*>
                // Passed on without a handled check, so onStateEvent is left to deal with
                // consumption.
                activity.onStateEvent(event)
            }
            // Three separate case ids go to the same dialog handler.
            6, 16, 17 -> {
                val event = o as Event<*>?
                activity.onDialogEvent(event)
            }
            7 -> {
                val event = o as Event<*>
                if (!event.handled) {
                    event.consume()
                    // Sent with the activity as context, and only once per event because of the
                    // consume above.
                    EventType.MSG_STATE_STOP.send(activity)
                }
            }
            8 -> {
                val event = o as Event<*>
                if (!event.handled) {
                    // If preferences are not loaded yet, or APP_WEB_VIEW has no value, body is
                    // null and the event stays unconsumed. A value that is not a String would make
                    // the cast throw.
                    val preferences = activity.preferencesViewModel().preferences.value
                    val body =
                        if (preferences != null) preferences.find("APP_WEB_VIEW").value as String? else null
                    if (body != null) {
                        event.consume()
                        // urlEvent (case 14) opens WebViewActivity with the page as its URL extra.
                        activity.mainViewModel().urlEvent.setValue(Event(body))
                    }
                }
            }
            // Shows the assist screen only when assistEnabled is exactly true, so a null value
            // counts as disabled.
            9 -> {
                val event = o as Event<*>
                if (!event.handled) {
                    // When assist is not enabled the event is left unconsumed and fallbackEvent is
                    // set to null instead.
                    if (activity.mainViewModel().assistEnabled.value != true) {
                        activity.preferencesViewModel().fallbackEvent.setValue(null)
                    } else {
                        val bundle = Bundle()
                        // consume() returns the event's payload, which here is the airplane-mode
                        // flag. A null payload still consumes the event but shows nothing.
                        val airplaneMode = event.consume() as Boolean?
                        if (airplaneMode != null) {
                            // For example, a payload of true gives a bundle with
                            // AIRPLANE_MODE=true, which is then passed to showAssist.
                            bundle.putBoolean("AIRPLANE_MODE", airplaneMode)
                            activity.showAssist(bundle)
                        }
                    }
                }
            }
            10 -> {
                val event = o as Event<*>?
                if (event != null && !event.handled) {
                    event.consume()
                    val intent = Intent()
                    val packageName = activity.packageName
                    // "power" is the PowerManager service name, so this cast matches what the
                    // platform returns for that key.
                    val pm = activity.getSystemService("power") as PowerManager
                    // If the app is already exempt from battery optimizations, the event is
                    // consumed and nothing is started.
                    if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        // The request-ignore action takes a package: URI naming this app, for
                        // example package:<packageName>.
                        intent.data = Uri.parse("package:$packageName")
                        activity.startActivity(intent)
                    }
                }
            }
            11 -> {
                val event = o as Event<*>?
                if (event != null && !event.handled) {
                    event.consume()
                    try {
                        val intent = Intent(Settings.ACTION_APN_SETTINGS)
                        // NEW_TASK together with the subsetting extra opens the APN screen as its
                        // own task, aimed at the current default data subscription id.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra(":settings:show_fragment_as_subsetting", true)
                        intent.putExtra(
                            "sub_id",
                            SubscriptionManager.getDefaultDataSubscriptionId(),
                        )
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // Any failure, such as a settings app with no APN screen, is caught and
                        // shown as a toast instead of crashing. When the exception has no message,
                        // a fixed fallback text is used.
                        val message = (e.message ?: "failed to start activity apn settings")
                        Toaster.show(activity, message)
                    }
                }
            }
            12 -> {
                val event = o as Event<*>?
                if (event != null && !event.handled) {
                    event.consume()
                    try {
                        // Starts the roaming settings screen by its action string, and a failure
                        // falls back to a toast as in case 11.
                        val intent = Intent("android.settings.DATA_ROAMING_SETTINGS")
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        val message = (e.message ?: "failed to start activity network settings")
                        Toaster.show(activity, message)
                    }
                }
            }
            13 -> {
                val event = o as Event<*>?
                if (event != null && !event.handled) {
                    event.consume()
                    try {
                        val intent =
                            Intent(Intent.ACTION_MAIN).apply {
                                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                // RadioInfo is an explicit component whose package differs by
                                // release: com.android.settings up to Android 10 (API 29), and
                                // com.android.phone after that.
                                if (Build.VERSION.SDK_INT <=
                                    Build.VERSION_CODES.Q
                                ) {
                                    setClassName(
                                        "com.android.settings",
                                        "com.android.settings.RadioInfo",
                                    )
                                } else {
                                    setClassName(
                                        "com.android.phone",
                                        "com.android.phone.settings.RadioInfo",
                                    )
                                }
                            }
                        // Starting from the application context instead of the activity is why
                        // FLAG_ACTIVITY_NEW_TASK is set above, because a non-activity context
                        // needs it.
                        activity.applicationContext.startActivity(intent)
                    } catch (e: Exception) {
                        val message = (e.message ?: "failed to start activity radio info")
                        Toaster.show(activity, message)
                    }
                }
            }
            14 -> {
                // Unlike the other cases, a null event still opens WebViewActivity, with a null
                // URL extra.
                val event = o as Event<*>?
                if (event == null || !event.handled) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // consume() returns the URL string that case 8 placed in urlEvent.
                    intent.putExtra("URL", event?.consume() as String?)
                    activity.startActivity(intent)
                }
            }
            15 -> {
                val event = o as Event<*>?
                activity.onMessageEvent(event)
            }
            18 -> {
                val event = o as Preferences?
                val webViewEnabled =
                    event != null && event.get("APP_LAYOUT_WEBVIEW_ENABLED", false).value as Boolean
                // The web-view layout needs both the device feature and the preference. For
                // example, with the preference set to true on a device without FEATURE_WEBVIEW,
                // the activity_main layout is used.
                val canWebView =
                    activity.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) &&
                        webViewEnabled
                val view =
                    if (canWebView) {
                        val layoutInflater = activity.layoutInflater
                        val flag = LayoutWebviewBinding.INIT_FLAG
                        // The layout is inflated with no parent and without attaching, and its
                        // root is later set as the content view.
                        val b = DataBindingUtil.inflate<LayoutWebviewBinding>(layoutInflater, R.layout.layout_webview, null, false)
                        // The web-view binding is kept in sessionStore and the main binding in
                        // vpnController, so each branch fills a different field.
                        activity.sessionStore = b
                        if (b != null) {
                            // Each variable is stored, marked dirty and announced before a rebind is requested.
                            b.mTextsViewModel = activity.textsViewModel()
                            synchronized(b) {
                                b.mDirtyFlags = b.mDirtyFlags or 0x8000L
                            }
                            b.o(7)
                            b.W()
                            b.mPreferencesViewModel = activity.preferencesViewModel()
                            synchronized(b) {
                                b.mDirtyFlags = b.mDirtyFlags or 0x2000L
                            }
                            b.o(1)
                            b.W()
                            b.mMainViewModel = activity.mainViewModel()
                            synchronized(b) {
                                b.mDirtyFlags = b.mDirtyFlags or 0x20000L
                            }
                            b.o(6)
                            b.W()
                            b.mConfigsViewModel = activity.configsViewModel()
                            synchronized(b) {
                                b.mDirtyFlags = b.mDirtyFlags or 0x4000L
                            }
                            b.o(3)
                            b.W()
                            b.mUpdateViewModel = activity.updateViewModelLazy.value
                            synchronized(b) {
                                b.mDirtyFlags = b.mDirtyFlags or 0x10000L
                            }
                            b.o(8)
                            b.W()
                            b.Z(activity)
                        }
                        activity.sessionStore?.n
                    } else {
                        val layoutInflater = activity.layoutInflater
                        val flag = ActivityMainBinding.INIT_FLAG
                        val b = DataBindingUtil.inflate<ActivityMainBinding>(layoutInflater, R.layout.activity_main, null, false)
                        // Binding calls below use safe calls, so a null binding skips all setters.
                        activity.vpnController = b
                        b?.setTextsViewModel(activity.textsViewModel())
                        b?.setPreferencesViewModel(activity.preferencesViewModel())
                        b?.setMainViewModel(activity.mainViewModel())
                        b?.setConfigsViewModel(activity.configsViewModel())
                        b?.setUpdateViewModel(activity.updateViewModelLazy.value)
                        b?.Z(activity)
                        activity.vpnController?.n
                    }
                // The chosen root view becomes the activity's content before configs and
                // categories are loaded.
                activity.setContentView(view)
                // Only loads configs and categories here, with no restoreSelection call as in case
                // 1.
                activity.configsViewModel().loadConfigs()
                activity.configsViewModel().loadCategories()
                // Listeners are attached only through vpnController. In the web-view branch that
                // field is not assigned here, so the buttons are wired only if it is already
                // non-null. The index passed to MainClickHandler tells the app-mode button (0)
                // from the menu button (1).
                activity.vpnController?.appModeButton?.setOnClickListener(MainClickHandler(activity, 0))
                activity.vpnController?.menuButton?.setOnClickListener(MainClickHandler(activity, 1))
            }
            // Case ids 15, 19 and 20 all go to onMessageEvent.
            19, 20 -> {
                val event = o as Event<*>?
                activity.onMessageEvent(event)
            }
            21 -> {
                val event = o as Event<*>
                if (!event.handled) {
                    // While configClicked has no value, the event is left unhandled and nothing is
                    // logged.
                    if (activity.mainViewModel().configClicked.value == null) return
                    event.consume()
                    // On a true configClicked an ActivityCallback starts watching it and clears
                    // it, which keeps the same click from being handled again.
                    if (activity.mainViewModel().configClicked.value == true) {
                        // The observer is added only when configClicked is exactly true, while a
                        // false value is still consumed and logged.
                        activity.mainViewModel().configClicked.observeForever(
                            ActivityCallback(1, activity),
                        )
                    }
                    val analytics = FirebaseAnalytics.getInstance(activity)
                    val bundle =
                        Bundle().apply {
                            // user_id is always put, while the config fields depend on the current
                            // selection.
                            putString("user_id", Session.userId)
                            // config_name, config_id and config_mode are added only when a config
                            // is selected and its name is non-null. For example, a selected config
                            // named A with id 5 gives user_id, config_name=A, config_id=5 and the
                            // text form of its mode. A selection with no name gives only user_id.
                            activity.configsViewModel().selectedConfig.value?.let {
                                val name = it.name()
                                if (name != null) {
                                    putString("config_name", name)
                                    activity.configsViewModel().selectedConfig.value?.let { current ->
                                        putLong("config_id", current.id())
                                        putString(
                                            "config_mode",
                                            activity.configsViewModel().selectedConfig.value?.mode().toString(),
                                        )
                                    }
                                }
                            }
                        }
                    val measurement: l1_2 = analytics.a
                    // The bundle is passed along with the name config_click.
                    measurement.a(f1_2(measurement, null, "config_click", bundle, false))
                }
            }
            22 -> {
                // Calls a static form of the status handler, so the activity is passed in
                // explicitly.
                val event = o as Event<*>?
                MainActivity.onStatusEvent(activity, event)
            }
            else -> {
                // Any caseId not listed above, such as 23 or a negative id, ends here as the
                // authentication-failure dialog.
                val event = o as Event<*>
                if (!event.handled) {
                    event.consume()
                    val body = activity.textsViewModel().texts.value
                    // As in case 0, the event is consumed even when texts are missing, and no
                    // dialog is shown then. Unlike case 0, the fallback texts come from string
                    // resources.
                    if (body != null) {
                        activity.mainViewModel().dialog.setValue(
                            Event(
                                ErrorState(
                                    body
                                        .get(
                                            "LBL_AUTHENTICATION_FAILED",
                                            activity.getString(R.string.auth_error_title),
                                        ).text,
                                    body
                                        .get(
                                            "LBL_AUTHENTICATION_FAILED_TEXT",
                                            activity.getString(R.string.auth_error_message),
                                        ).text,
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }
}
