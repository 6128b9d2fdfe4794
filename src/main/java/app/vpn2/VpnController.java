/*
 * Static coordinator for the account check. startUserCheck reads the selected profile, records the
 * user id, resolves the host, cancels any check still tracked and submits a UserCheckTask on a
 * lazily created executor. The task calls showCheckUserResult on success and stopUserCheck at the
 * end, which cancels the in-flight request and future and unregisters the receiver. Repositories
 * come lazily from Koin, and every check shares one ApiClient with its RequestState.
 */
package app.vpn2;

import account.AccountInfo;

import android.content.Context;

import api.ApiClient;

import app.vpn.task.VpnBackgroundTask;

import appconfig.LocalAppConfigRepository;

import call.PendingCall;

import com.tencent.mmkv.MMKV;

import config.ConfigDefaults;

import base.BaseController;

import flags.AppFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import config.LocalConfigRepository;

import events.EventType;

import model.Profile;
import model.ServerInfo;
import model.TextItem;

import notification.Notifications;

import request.RequestState;

import session.UserSession;


import text.repo.TextsRepository;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class VpnController implements KoinComponent {
    public static Context appContext;
    public static VpnActionReceiver receiver;
    public static Future checkFuture;

    /**
     * Typed Object but holds a Lazy, so each read casts it back before calling getValue.
     */
    public static final Object textsRepository$delegate;

    public static final Object configRepository$delegate;

    public static final Object appConfigRepository$delegate;

    public static final Object configDefaults$delegate;

    public static final ApiClient notificationHolder;

    public static final Lazy userCheckExecutor$delegate;

    static {
        VpnController controller = new VpnController();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Synchronized lazies resolve each repository once, on first use, even when first accessed
        // from several threads at the same time.
        textsRepository$delegate = LazyKt.lazy(mode, new DependencyProvider(controller, 0));
        configRepository$delegate = LazyKt.lazy(mode, new DependencyProvider(controller, 1));
        appConfigRepository$delegate = LazyKt.lazy(mode, new DependencyProvider(controller, 2));
        configDefaults$delegate = LazyKt.lazy(mode, new DependencyProvider(controller, 3));
        // The one ApiClient used for every check; its state field is the RequestState that
        // stopUserCheck marks cancelled.
        notificationHolder = new ApiClient(7, new RequestState());
        userCheckExecutor$delegate = LazyKt.lazy(new VpnBackgroundTask(7));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static TextItem getSettings() {
        return ((TextsRepository) ((Lazy) textsRepository$delegate).getValue()).getTexts();
    }

    public static String resolveHost(Profile profile) {
        // A null protocol equals neither literal, so it takes the default-host branch.
        boolean otherProtocol = !Intrinsics.areEqual(profile.protocol, "V2RAY") && !Intrinsics.areEqual(profile.protocol, "HYSTERIA");
        ServerInfo serverInfo = profile.server;
        if (otherProtocol) {
            String host = serverInfo.getHost();
            if (host == null) {
                host = ((ConfigDefaults) ((Lazy) configDefaults$delegate).getValue()).getDefaults().host;
            }
            return host;
        }
        // Only HYSTERIA reaches here, and it gets null, which makes startUserCheck skip the check.
        // V2RAY uses the server's V2Ray host or, if that is absent, the configured default.
        if (!Intrinsics.areEqual(profile.protocol, "V2RAY")) {
            return null;
        }
        String v2rayHost = serverInfo.getV2rayHost();
        if (v2rayHost == null) {
            v2rayHost = ((ConfigDefaults) ((Lazy) configDefaults$delegate).getValue()).getDefaults().v2rayHost;
        }
        return v2rayHost;
    }

    public static void showCheckUserResult(Context context, AccountInfo accountInfo, boolean applyLimiter) {
        EventType.MSG_CHECKUSER_RESULT.sendWithData(context, accountInfo.toPayload());
        if (!AppFlags.silentMode) {
            Notifications.showNotification(context, getSettings().find("LBL_CHECK_USER_TITLE", "INFO. DO USUÁRIO").text, accountInfo.formatMessage(getSettings().find("LBL_CHECK_USER_MESSAGE", "INFO. DO USUÁRIO").text), null, 1000, 24);
        }
        // Returns unless three things hold: the limiter is requested, the APP_CONNECTION_LIMITER
        // entry (default false) is true, and connections exceed the limit. For example, 3
        // connections against a limit of 2 stops the VPN, while 2 against 2 does not.
        if (!applyLimiter || !((Boolean) ((LocalAppConfigRepository) ((Lazy) appConfigRepository$delegate).getValue()).getConfig().getEntry("APP_CONNECTION_LIMITER", false).value).booleanValue() || accountInfo.connections <= accountInfo.connectionLimit) {
            return;
        }
        // The stop event is sent before the limit event, and both are sent regardless of silent
        // mode, which only suppresses the notification.
        EventType.MSG_STATE_STOP.send(context);
        EventType.MSG_LIMIT_EXCEEDED.sendWithData(context, "");
        if (!AppFlags.silentMode) {
            Notifications.showNotification(context, getSettings().find("LBL_LIMITER_TITLE", "LIMITER").text, getSettings().find("LBL_LIMITER_TEXT", "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. Por favor, tente novamente mais tarde ou entre em contato com o suporte.").text, null, 1001, 24);
        }
    }

    public static void startUserCheck(Context context, boolean applyLimiter) {
        Profile selected = ((LocalConfigRepository) ((Lazy) configRepository$delegate).getValue()).getSelectedProfile();
        if (selected == null) {
            return;
        }
        String str = selected.username;

        if (str != null) {
            // An empty username counts as absent, like null, and the method returns without
            // sending anything.
            String userId = str.length() > 0 ? str : null;
            if (userId == null) {
                return;
            }
            // The login checked here is the user the backend calls are made for, in later runs too.
            UserSession.userId = userId;
            MMKV.c().d("USER_ID", userId);
            // The host is resolved after the user id is stored, so a profile without a host still
            // records the id but starts no check.
            String host = resolveHost(selected);
            if (host == null) {
                return;
            }
            String id = BaseController.getDeviceId(context);
            // Any earlier check is cancelled with interruption, so checkFuture tracks only the
            // newest check.
            Future future = checkFuture;
            if (future != null) {
                future.cancel(true);
            }
            checkFuture = null;
            EventType.MSG_CHECKUSER_STARTED.sendWithData(context, "");
            Object value = userCheckExecutor$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            // The resolved host is passed in the task's token slot.
            checkFuture = ((ExecutorService) value).submit(new UserCheckTask(context, userId,  host, id, applyLimiter));
        }
    }

    public static void stopUserCheck() {
        RequestState state = (RequestState) notificationHolder.state;
        // Besides the future, the shared request state is flagged cancelled, and its active call,
        // if any, is cancelled.
        state.cancelled = true;
        PendingCall call = (PendingCall) state.activeCall;
        if (call != null) {
            call.cancel();
        }
        Future future = checkFuture;
        if (future != null) {
            future.cancel(true);
        }
        checkFuture = null;
        VpnActionReceiver vpnActionReceiver = receiver;
        if (vpnActionReceiver != null) {
            // Errors from unregistering, such as for a receiver that is not registered, are caught
            // and dropped so the fields are still cleared.
            try {
                Context context = appContext;
                if (context != null) {
                    context.unregisterReceiver(vpnActionReceiver);
                }
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
            receiver = null;
        }
        appContext = null;
    }
}
