/*
 * One receiver class serves several unrelated listeners: the constructor's type code picks a
 * branch in onReceive, and payload holds the object that branch casts and acts on. Types 0, 3 and
 * the view-model branch read an integer "key" extra, map it through EventTypeLookup.fromId and
 * switch on the ordinal. Type 0 replies with a voice-readiness flag, type 2 turns power, battery
 * or storage actions into Boolean.TRUE/FALSE for its listener, type 3 sets a quick-settings tile,
 * and type 4 queues measurement work. Any other type updates a MainViewModel's state, events,
 * background jobs and alert sounds.
 */
package app.control;

import a7.n_2;

import account.AccountInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import android.service.quicksettings.Tile;
import androidx.lifecycle.ViewModelKt;

import app.sshtproject.lite.R;

import app.sync.ConnectionSession;

import app.ui.main.ViewModelTimerTask;

import app.viewmodel.Event;
import app.viewmodel.MainViewModel;

import base.BaseController;

import com.common.service.DtInteractionService;
import com.quatanix.framework.service.QSTileService;
import com.google.android.gms.internal.measurement.r8_2;

import e1.f;

import eventlookup.EventTypeLookup;

import events.EventType;
import log.Translator;

import kotlin.text.StringsKt;

import hb.w_2;

import androidx.work.Logger;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Timer;

import jobs.CoroutineBlock;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import settings.Credentials;
import model.Preferences;
import model.Profile;
import model.ServerInfo;
import settings.Setting;

import tasks.SyncBlock;

import w6.e0_2;
import w6.m1_2;
import w6.p1_2;
import w6.p4_2;
import w6.u0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.Job;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch; payload must have the type that branch casts to, or onReceive
     * throws ClassCastException.
     */
    public final int type;

    /**
     * Its expected type depends on type: for 0 a DtInteractionService, 1 an f, 2 a q2.a_2, 3 a
     * QSTileService, 4 a p1_2, and for any other value a SoftReference to a MainViewModel.
     */
    public final Object payload;

    public AppBroadcastReceiver(int type, Object payload) {
        super();
        this.type = type;
        this.payload = payload;
    }

    public AppBroadcastReceiver(int type, Object payload, boolean flag) {
        super();
        this.type = type;
        this.payload = payload;
    }

    /**
     * Holds the view model through a SoftReference so this receiver does not keep it reachable;
     * once it is collected, get() returns null and later broadcasts are dropped.
     */
    public AppBroadcastReceiver(MainViewModel viewModel) {
        super();
        this.type = 5;
        this.payload = new SoftReference<>(viewModel);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int intExtra;
        String state;
        switch (this.type) {
            case 0:
                // A null intent yields -1, and context is not checked here, so the lookup always
                // runs; only the reply below needs a context.
                intExtra = -1;
                if (intent != null) {
                    intExtra = intent.getIntExtra("key", 0);
                }
                int ordinal = EventTypeLookup.fromId(intExtra).ordinal();
                // Only ordinal 17 gets a reply; the view-model branch treats an ordinal-17 event
                // as true only when its content is exactly "1", matching the "1" sent when the
                // service is ready.
                if (ordinal == 17) {
                    if (context != null) {
                        // reply with the current voice interaction state
                        state = "0";
                        if (((DtInteractionService) this.payload).ready) {
                            state = "1";
                        }
                        EventType.MSG_VOICE_INTERACTION.send(context, state);
                    }
                    break;
                }
                break;
            case 1:
                ((f) this.payload).k();
                break;
            case 2:
                q2.a_2 batteryListener = (q2.a_2) this.payload;
                // The listener's g chooses the action set: 0 for charger and charging actions, 1
                // for battery okay/low, 2 or anything else for device storage; each branch
                // dereferences intent, so a null intent throws.
                switch (batteryListener.g) {
                    case 1:
                        state = intent.getAction();
                        if (state != null) {
                            Logger.get().debug(q2.c_2.a, "Received " + intent.getAction());
                            // Switching on the hash first and confirming with equals keeps exact
                            // string matching; an action whose hash matches but whose text differs
                            // falls to the inner break and reports nothing.
                            switch (state.hashCode()) {
                                case -1980154005:
                                    if (state.equals("android.intent.action.BATTERY_OKAY")) {
                                        batteryListener.b(Boolean.TRUE);
                                        break;
                                    }
                                    break;
                                case 490310653:
                                    if (state.equals("android.intent.action.BATTERY_LOW")) {
                                        batteryListener.b(Boolean.FALSE);
                                        break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 2:
                    default:
                        state = intent.getAction();
                        if (state != null) {
                            Logger.get().debug(q2.i.a, "Received " + intent.getAction());
                            switch (state.hashCode()) {
                                case -1181163412:
                                    if (state.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        batteryListener.b(Boolean.FALSE);
                                        break;
                                    }
                                    break;
                                case -730838620:
                                    if (state.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        batteryListener.b(Boolean.TRUE);
                                        break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Disconnected and discharging report FALSE, connected and charging report
                    // TRUE; any other action only leaves the debug line.
                    case 0:
                        state = intent.getAction();
                        if (state != null) {
                            Logger.get().debug(q2.b_2.a, "Received ".concat(state));
                            switch (state) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    batteryListener.b(Boolean.FALSE);
                                    break;
                                case "android.os.action.DISCHARGING":
                                    batteryListener.b(Boolean.FALSE);
                                    break;
                                case "android.os.action.CHARGING":
                                    batteryListener.b(Boolean.TRUE);
                                    break;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    batteryListener.b(Boolean.TRUE);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                break;
            case 3:
                QSTileService qSTileService = (QSTileService) this.payload;
                // Unlike type 0, intent is not null-checked here, and a missing "key" extra reads
                // as 0.
                int intExtra2 = intent.getIntExtra("key", 0);
                int ordinal2 = EventTypeLookup.fromId(intExtra2).ordinal();
                // The tile shows only three states: ordinals 2 and 5 give CONNECTED, 4, 7, 9 and
                // 14 give CONNECTING, 3 and 12 give DISCONNECTED; CONNECTED and CONNECTING both
                // use the active tile state. Any other ordinal, such as 6, leaves the tile as it
                // was.
                switch (ordinal2) {
                    case 2:
                        qSTileService.connectionState = "CONNECTED";
                        qSTileService.updateTile(Tile.STATE_ACTIVE);
                        break;
                    case 3:
                        qSTileService.connectionState = "DISCONNECTED";
                        qSTileService.updateTile(Tile.STATE_INACTIVE);
                        break;
                    case 4:
                        qSTileService.connectionState = "CONNECTING";
                        qSTileService.updateTile(Tile.STATE_ACTIVE);
                        break;
                    case 5:
                        qSTileService.connectionState = "CONNECTED";
                        qSTileService.updateTile(Tile.STATE_ACTIVE);
                        break;
                    case 7:
                    case 9:
                        qSTileService.connectionState = "CONNECTING";
                        qSTileService.updateTile(Tile.STATE_ACTIVE);
                        break;
                    case 12:
                        qSTileService.connectionState = "DISCONNECTED";
                        qSTileService.updateTile(Tile.STATE_INACTIVE);
                        break;
                    case 14:
                        qSTileService.connectionState = "CONNECTING";
                        qSTileService.updateTile(Tile.STATE_ACTIVE);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                p1_2 measurementService = (p1_2) this.payload;
                u0_2 diagnostics = measurementService.q;
                // Each early exit first passes diagnostics to p1_2.l, then hands a fixed message
                // to a member of diagnostics; the returns end onReceive, which has nothing after
                // the switch anyway.
                if (intent == null) {
                    p1_2.l(diagnostics);
                    diagnostics.t.a("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    p1_2.l(diagnostics);
                    diagnostics.t.a("App receiver called with null action");
                    return;
                }
                int hashCode = action.hashCode();
                // Only the two listed actions queue work; any other action, including one whose
                // hash matches but whose text differs, reaches the unknown-action message at the
                // end.
                if (hashCode != -1928239649) {
                    if (hashCode == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        p1_2.l(diagnostics);
                        diagnostics.y.a("[sgtm] App Receiver notified batches are available");
                        m1_2 taskQueue = measurementService.r;
                        p1_2.l(taskQueue);
                        taskQueue.x(new n_2(29, this));
                        return;
                    }
                } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    r8_2.a();
                    // The triggers path queues a task only when o.y(null, e0_2.Q0) returns true;
                    // otherwise it returns quietly and skips the unknown-action message.
                    if (measurementService.o.y(null, e0_2.Q0)) {
                        p1_2.l(diagnostics);
                        diagnostics.y.a("App receiver notified triggers are available");
                        m1_2 taskQueue2 = measurementService.r;
                        p1_2.l(taskQueue2);
                        taskQueue2.x(new p4_2(0, measurementService));
                        return;
                    }
                    return;
                }
                p1_2.l(diagnostics);
                diagnostics.t.a("App receiver called with unknown action");
                return;
            default:
                // A collected view model makes this branch a no-op; otherwise intent must be
                // non-null, since its extras are read without a check.
                MainViewModel mainViewModel = (MainViewModel) ((SoftReference) this.payload).get();
                if (mainViewModel != null) {
                    ConnectionSession connectionSession = mainViewModel.updateLastSeenService;
                    int intExtra3 = intent.getIntExtra("key", 0);
                    String stringExtra = intent.getStringExtra("content");
                    int ordinal3 = EventTypeLookup.fromId(intExtra3).ordinal();
                    // Stays null unless ordinal 25 parses its JSON content successfully.
                    AccountInfo accountInfo = null;
                    // ordinals of the event type reported by the service
                    switch (ordinal3) {
                        case 2:
                            mainViewModel.setConnectionState("CONNECTED");
                            break;
                        case 3:
                        case 6:
                        case 12:
                            // Ordinals 3, 6 and 12 end the connection the same way; clearing job
                            // after cancel lets the next connected event start a fresh last-seen
                            // job, because that step only starts one when job is null or inactive.
                            mainViewModel.pendingNotification.setValue(new Event(null));
                            mainViewModel.setConnectionState("DISCONNECTED");
                            Job job = connectionSession.job;
                            if (job != null) {
                                job.cancel(null);
                            }
                            connectionSession.job = null;
                            break;
                        case 4:
                            mainViewModel.setConnectionState("CONNECTING");
                            break;
                        case 5:
                            mainViewModel.connectedEvent.setValue(new Event(null));
                            mainViewModel.setConnectionState("CONNECTED");
                            // A missing saved name reads as "", so the first successful connect
                            // always differs from the chosen name.
                            String string = mainViewModel.mmkv.getString("CURRENT_USERNAME_SAVE_IN_SERVER", "");
                            Credentials credentials = mainViewModel.userRepository.getCredentials();
                            Profile profile = mainViewModel.configRepository.getProfile();
                            ServerInfo serverInfo = profile != null ? profile.server : null;
                            // The name is the first non-blank of host, username, label and display
                            // name, in that order; for example, a null host, a username of "  "
                            // and a label "EU-1" give "EU-1". If all four are null or blank,
                            // "unknown" is used. credentials is dereferenced, so getCredentials
                            // must not return null.
                            Iterator iterator = ArraysKt.asList(new String[]{serverInfo != null ? serverInfo.getHost() : null, credentials.username, serverInfo != null ? serverInfo.getLabel() : null, credentials.displayName}).iterator();
                            // first non-blank name wins
                            String str = null;
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (candidate != null && !StringsKt.isBlank(candidate)) {
                                    str = candidate;
                                    break;
                                }
                            }
                            if (str == null) {
                                str = "unknown";
                            }
                            String describe = BaseController.describe(mainViewModel.getApplication());
                            // The sync coroutine runs on the IO dispatcher only when the chosen
                            // name differs from the saved one, so reconnecting under the same name
                            // does not repeat it.
                            if (!Intrinsics.areEqual(string, str)) {
                                kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel);
                                w_2.l(viewModelScope, Dispatchers.getIO(), null, new SyncBlock(mainViewModel, describe, str, null, 2), 2);
                            }
                            // Settings default to false when absent; the stored value must be a
                            // Boolean or the cast throws.
                            if (((Boolean) mainViewModel.getDeviceSettings().getOrDefault("APP_UPDATE_LAST_SEEN_ENABLED", false).value).booleanValue()) {
                                Job job2 = connectionSession.job;
                                // Starting the job only when none is active keeps repeated
                                // connected events from running two last-seen loops at once.
                                if (job2 == null || !job2.isActive()) {
                                    connectionSession.job = w_2.l(connectionSession.scope, null, null, new CoroutineBlock(connectionSession, null, 11), 3);
                                }
                            }
                            mainViewModel.saveDeviceIfMissing();
                            if (((Boolean) mainViewModel.getDeviceSettings().getOrDefault("APP_ALERT_SOUND_ENABLED", false).value).booleanValue()) {
                                // MediaPlayer.create returns null when the sound cannot be loaded,
                                // so nothing plays; each player releases itself on completion, so
                                // no reference is kept here.
                                MediaPlayer create = MediaPlayer.create(context, R.raw.connected);
                                if (create != null) {
                                    create.setOnCompletionListener(MediaPlayer::release);
                                    create.start();
                                    break;
                                }
                            }
                            break;
                        case 7:
                            mainViewModel.setConnectionState("AUTH");
                            break;
                        case 9:
                            mainViewModel.setConnectionState("AUTH_FAILED");
                            // Unlike most events here, authFailed uses postValue, which delivers
                            // the value later rather than during this call.
                            mainViewModel.authFailed.postValue(new Event(null));
                            if (((Boolean) mainViewModel.getDeviceSettings().getOrDefault("APP_ALERT_SOUND_ENABLED", false).value).booleanValue()) {
                                MediaPlayer create2 = MediaPlayer.create(context, R.raw.auth_error);
                                if (create2 != null) {
                                    create2.setOnCompletionListener(MediaPlayer::release);
                                    create2.start();
                                    break;
                                }
                            }
                            break;
                        case 11:
                            mainViewModel.setConnectionState("STOPPING");
                            break;
                        case 14:
                            mainViewModel.setConnectionState("NO_NETWORK");
                            break;
                        case 15:
                            if (stringExtra != null) {
                                // A status event without content leaves the current message
                                // unchanged.
                                mainViewModel.statusMessage.setValue(stringExtra);
                                break;
                            }
                            break;
                        case 16:
                            // The toggle runs only when the APP_AIRPLANE_MODE setting is on;
                            // otherwise the event only breaks.
                            if (((Boolean) mainViewModel.getDeviceSettings().getOrDefault("APP_AIRPLANE_MODE", false).value).booleanValue()) {
                                ((Translator) mainViewModel.logger).log("LBL_FORCE_AIRPLANE_MODE_TOGGLE", new Object[0]);
                                // When airplaneMode already holds TRUE the notification is
                                // dismissed at once; a null or false value takes the delayed path
                                // instead.
                                if (Intrinsics.areEqual(mainViewModel.airplaneMode.getValue(), Boolean.TRUE)) {
                                    mainViewModel.dismissNotification();
                                    break;
                                } else {
                                    mainViewModel.dismissNotificationEvent.setValue(new Event(Boolean.TRUE));
                                    Preferences deviceSettings = mainViewModel.getDeviceSettings();
                                    Setting setting = deviceSettings.getSetting("APP_AIRPLANE_MODE_TIMEOUT");
                                    // The timeout setting is in seconds and is cast to long before
                                    // multiplying, so the product is a long; a value of 5
                                    // schedules the task after 5000 ms, and a missing setting uses
                                    // 1 second. Each such event creates a new Timer with its own
                                    // thread.
                                    new Timer().schedule(new ViewModelTimerTask(1, mainViewModel), ((long) (setting != null ? ((Number) setting.value).intValue() : 1)) * 1000);
                                    break;
                                }
                            }
                            break;
                        case 17:
                            // Any content other than exactly "1", including null, sets false.
                            mainViewModel.airplaneModeState.setValue(Boolean.valueOf(Intrinsics.areEqual(stringExtra, "1")));
                            break;
                        case 18:
                            mainViewModel.refreshLogsEvent.postValue(new Event(null));
                            break;
                        case 19:
                            // Events 19 through 24 carry no content; they set null or call the
                            // view model directly.
                            mainViewModel.syncEvent.setValue(null);
                            break;
                        case 20:
                            mainViewModel.retryEvent.setValue(null);
                            break;
                        case 21:
                            mainViewModel.pauseEvent.setValue(null);
                            break;
                        case 22:
                            mainViewModel.resumeEvent.setValue(null);
                            break;
                        case 23:
                            mainViewModel.showPendingNotification();
                            break;
                        case 24:
                            mainViewModel.resetEvent.setValue(null);
                            break;
                        case 25:
                            try {
                                // Null content becomes "", which JSONObject rejects, so it ends in
                                // the catch like malformed JSON or a missing field.
                                if (stringExtra == null) {
                                    stringExtra = "";
                                }
                                JSONObject jSONObject = new JSONObject(stringExtra);
                                String string2 = jSONObject.getString("username");
                                String string3 = jSONObject.getString("expiration_date");
                                // Arguments go in this order: username, count_connections,
                                // limit_connections, expiration_date, expiration_days; any getInt
                                // on a missing or non-numeric field throws and leaves accountInfo
                                // null.
                                accountInfo = new AccountInfo(string2, jSONObject.getInt("count_connections"), jSONObject.getInt("limit_connections"), string3, jSONObject.getInt("expiration_days"));
                            } catch (Exception ignored) {
                            }
                            // The event is sent even when parsing failed, so observers must handle
                            // a null AccountInfo.
                            mainViewModel.accountInfoEvent.setValue(new Event(accountInfo));
                            break;
                        case 26:
                            // Content is passed unchanged and may be null.
                            mainViewModel.serverEvent.setValue(new Event(stringExtra));
                            break;
                        case 30:
                            mainViewModel.limiterEvent.setValue(new Event(null));
                            break;
                    }
                }
                break;
        }
    }
}
