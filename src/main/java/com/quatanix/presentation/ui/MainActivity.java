/*
 * Main screen: the constructor registers two permission launchers and two back callbacks, and the
 * view models are built lazily on first use. onCreate runs handler case 18 once with the current
 * preferences, then observes a fixed list of MainViewModel LiveData sources, each through the
 * MainActivityHandler case equal to its index in that list. While the screen is resumed it holds a
 * receiver for "DT_ACTION_ACTIVITY" and a one-second refresh Timer. Both are created in onResume
 * and released in onPause, so those two calls must stay paired. Dialog, message and state events
 * are taken out through Event.consume and shown as a dialog or a toast.
 */
package com.quatanix.presentation.ui;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import account.AccountInfo;

import androidx.activity.result.ActivityResultLauncher;

import e1.ResultContract;

import h.j_2;

import java.util.Timer;

import o4.SessionStore;
import o4.VpnController;

import protect0.Protect;
import protect0.hidden.Hidden0;

import app.ui.main.ActivityResultCallback;
import app.ui.main.BackCallback;
import app.ui.main.LazyInitializer;

import app.control.AppBroadcastReceiver;
import app.callback.ActivityCallback;
import app.sshtproject.lite.R;
import app.ui.main.MainActivityHandler;
import app.ui.main.MainClickHandler;
import app.ui.main.ViewModelTimerTask;
import app.util.Toaster;
import app.viewmodel.ErrorState;
import app.viewmodel.LoginViewModel;
import app.viewmodel.Event;
import app.viewmodel.MainViewModel;
import app.viewmodel.NotificationInfo;

import databinding.DialogBinding;

import events.EventType;

import kotlin.Lazy;

import model.Preferences;
import model.TextItem;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.databinding.DataBindingUtil;

public final class MainActivity extends j_2 {

    public final ActivityResultLauncher vpnPermissionLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;

    /**
     * Each view model is created on first access; the number given to LazyInitializer selects
     * which one, and every delegate below uses a different number from 0 to 6.
     */
    public final Object mainViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 4));
    public final Object loginViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 2));
    public final Object appConfigViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 5));
    public final Object updateViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 6));
    public final Object configsViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 3));
    public final Object preferencesViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 1));
    public final Object textsViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 0));

    /**
     * Both are added in onCreate, and the dispatcher tries the most recently added enabled
     * callback first, so exitCallback runs ahead of backPressCallback while it is enabled.
     */
    public final BackCallback backPressCallback;
    public final BackCallback exitCallback;

    /** Set by onResume (the timer) and by MainActivityHandler case 18 (the bindings). */
    public Timer refreshTimer;
    public VpnController vpnController;
    public SessionStore sessionStore;

    /** Receives the service's broadcasts while the screen is resumed. */
    public AppBroadcastReceiver receiver;

    static {
        Protect.registerNativesForClass(10, MainActivity.class);
        Hidden0.special_clinit_10_160(MainActivity.class);
    }

    public MainActivity() {
        // each launcher is registered under a unique "activity_rq#" key
        ResultContract vpnPermissionContract = new ResultContract(3);
        ActivityResultCallback vpnCallback = new ActivityResultCallback(this, 0);
        this.vpnPermissionLauncher = this.v.d("activity_rq#" + this.u.getAndIncrement(), this, vpnPermissionContract, vpnCallback);

        ResultContract notificationPermissionContract = new ResultContract(2);
        ActivityResultCallback notifCallback = new ActivityResultCallback(this, 1);
        this.notificationPermissionLauncher = this.v.d("activity_rq#" + this.u.getAndIncrement(), this, notificationPermissionContract, notifCallback);

        this.backPressCallback = new BackCallback(this, 0);
        this.exitCallback = new BackCallback(this, 1);
    }

    /** The texts view model (kind 0). */
    public final TextsViewModel textsViewModel() {
        return (TextsViewModel) ((Lazy) this.textsViewModel$delegate).getValue();
    }

    public final MainViewModel mainViewModel() {
        return (MainViewModel) ((Lazy) this.mainViewModel$delegate).getValue();
    }

    public final ConfigListViewModel configsViewModel() {
        return (ConfigListViewModel) ((Lazy) this.configsViewModel$delegate).getValue();
    }

    public final AppConfigViewModel preferencesViewModel() {
        return (AppConfigViewModel) ((Lazy) this.preferencesViewModel$delegate).getValue();
    }

    /**
     * Returns the Lazy itself without calling getValue, so the caller decides when the view model
     * is created; the cast is unchecked because the field is typed Object.
     */
    @SuppressWarnings("unchecked")
    public final kotlin.Lazy<LoginViewModel> getUpdateViewModelLazy() {
        return (kotlin.Lazy<LoginViewModel>) this.updateViewModel$delegate;
    }

    /** Whether the app's preferences ask for a toast on each state change. */
    private boolean checkFlagState() {
        // The value is null until preferences have loaded, which counts as false, and only
        // Boolean.TRUE turns toasts on, so a missing or non-boolean entry leaves them off.
        Preferences preferences = preferencesViewModel().preferences.getValue();
        return preferences != null && Boolean.TRUE.equals(preferences.get("APP_SHOW_TOAST", false).value);
    }

    /** The log changed: the screen's log is read again. */
    public static void onStatusEvent(MainActivity activity, Event event) {
        activity.mainViewModel().refreshLogs();
    }

    /**
     * Shows a dialog for an ErrorState, for an account check result (its fields in the
     * LBL_CHECK_USER_MESSAGE text), or the text of any other value.
     */
    public final void onDialogEvent(Event event) {
        // A null event, or one whose consume returns null, ends here without showing anything.
        Object value = event != null ? event.consume() : null;
        if (value == null) {
            return;
        }
        if (value instanceof AccountInfo) {
            TextItem texts = textsViewModel().texts.getValue();
            value = new ErrorState(texts.get("LBL_CHECK_USER_TITLE", "INFO. DO USUÁRIO").text,
                    ((AccountInfo) value).formatMessage(texts.get("LBL_CHECK_USER_MESSAGE", "INFO. DO USUÁRIO").text));
        }
        // Any other value gets the app name as its title and String.valueOf as its message; an
        // Integer 5, for example, shows the message "5".
        ErrorState state = value instanceof ErrorState ? (ErrorState) value : new ErrorState(getString(R.string.app_name), String.valueOf(value));
        DialogBinding binding = (DialogBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog, null, false);
        binding.setState(state);
        binding.W();
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.n).create();
        binding.primaryButton.setText(android.R.string.ok);
        // The OK handler is given the dialog so it can act on it; the secondary button is hidden,
        // which leaves a single button.
        binding.primaryButton.setOnClickListener(new MainClickHandler(this, 3, dialog));
        binding.secondaryButton.setVisibility(View.GONE);
        dialog.show();
    }

    /** A stored notification to show (an empty event asks for the pending one). */
    public final void onMessageEvent(Event event) {
        // An event that was already handled is ignored. A consumed value that is neither a
        // NotificationInfo nor null is dropped without any effect.
        if (event == null || event.getHandled()) {
            return;
        }
        Object value = event.consume();
        if (value instanceof NotificationInfo) {
            NotificationInfo info = (NotificationInfo) value;
            // The notification is wrapped in a fresh Event so that onDialogEvent can consume it in
            // the usual way.
            onDialogEvent(new Event(new ErrorState(info.getTitle(), info.getMessage())));
        } else if (value == null) {
            mainViewModel().showPendingNotification();
        }
    }

    /** The connection state changed: a toast when the preferences ask for it. */
    public final void onStateEvent(Event event) {
        if (!event.getHandled()) {
            // The event is consumed even when no toast follows, so turning toasts on later does
            // not replay past state changes.
            event.consume();
            if (checkFlagState()) {
                Toaster.show(this, mainViewModel().getConnectionState().getValue());
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters, because the callback added last (exitCallback) is asked first.
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        getOnBackPressedDispatcher().addCallback(this, this.exitCallback);
        // Case 18 runs directly with the current preferences before any observer is attached; this
        // is where vpnController and sessionStore are set, and the null check below relies on it.
        new MainActivityHandler(this, 18).invoke(preferencesViewModel().preferences.getValue());
        configsViewModel().restoreSelection();
        MainViewModel main = mainViewModel();
        // The index is the handler case: limiterEvent is 0, syncEvent 1, pendingNotification 19
        // and authFailed 23. Slot 18 is null because that case runs directly above, and inserting
        // or removing an entry shifts every case after it.
        LiveData[] sources = {
            main.limiterEvent, main.syncEvent, main.retryEvent, main.pauseEvent, main.resumeEvent,
            main.connectedEvent, main.dialog, main.stopEvent, main.webEvent, main.assistEvent,
            main.batteryEvent, main.apnEvent, main.roamingEvent, main.radioEvent, main.urlEvent,
            main.getNotificationEvent(), main.accountInfoEvent, main.serverEvent, null, main.pendingNotification,
            main.dismissNotificationEvent, main.configClickEvent, main.refreshLogsEvent, main.authFailed,
        };
        for (int i = 0; i < sources.length; i++) {
            if (sources[i] != null) {
                // Observers are tied to this activity's lifecycle, so LiveData delivers only while
                // it is started and removes them on destroy.
                sources[i].observe(this, new ActivityCallback(0, new MainActivityHandler(this, i)));
            }
        }
        // A reset reloads the configs, the categories and the kept selection, as a sync does.
        main.resetEvent.observe(this, new ActivityCallback(0, new MainActivityHandler(this, 1)));
        // vpnController stays null unless case 18 assigned it, and in that case the connect button
        // gets no listener.
        if (this.vpnController != null) {
            this.vpnController.connectButton.setOnClickListener(new MainClickHandler(this, 2));
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 on; earlier versions have
        // nothing to request.
        if (Build.VERSION.SDK_INT >= 33) {
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new receiver is made on each resume, and onPause unregisters that same instance.
        this.receiver = new AppBroadcastReceiver(mainViewModel());
        IntentFilter filter = new IntentFilter("DT_ACTION_ACTIVITY");
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 on, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from
            // within the app.
            registerReceiver(this.receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.receiver, filter);
        }
        // The voice-interaction service answers with its state (assistEnabled).
        EventType.MSG_VOICE_INTERACTION.send(this);
        // The setting is read again on each resume because it may have changed while the screen
        // was paused; any nonzero value means airplane mode is on.
        mainViewModel().airplaneMode.setValue(Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
        mainViewModel().refreshLogs();
        // A new Timer is needed on each resume because a cancelled Timer cannot schedule again.
        // The task first runs after 1000 ms and then every 1000 ms.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new ViewModelTimerTask(0, mainViewModel()), 1000L, 1000L);
    }

    @Override
    public final void onPause() {
        unregisterReceiver(this.receiver);
        // Cancelling stops the timer thread, so the view model gets no refreshes while the screen
        // is paused.
        this.refreshTimer.cancel();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Drops the references that case 18 set, so they do not outlive the activity.
        this.vpnController = null;
        this.sessionStore = null;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
