/*
 * Runs one account check off the calling thread. It queries the backend through VpnController's
 * shared ApiClient with the user id, the resolved host (passed in as token) and the device id,
 * then reports either the result or the failure.
 */
package app.vpn2;

import android.content.Context;

import flags.AppFlags;

import events.EventType;

import notification.Notifications;

public final class UserCheckTask implements Runnable {
    public final Context context;
    public final String userId;
    public final String token;
    public final String deviceId;
    public final boolean notify;

    public UserCheckTask(Context context, String userId, String token, String deviceId, boolean notify) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
        this.notify = notify;
    }

    @Override
    public final void run() {
        Context ctx = context;
        String uid = userId;
        String tkn = token;
        String did = deviceId;
        boolean notify = this.notify;
        try {
            // On success the result is broadcast and shown, and notify decides whether the
            // connection limiter may stop the VPN.
            VpnController.showCheckUserResult(ctx, VpnController.notificationHolder.checkUser(uid, tkn, did), notify);
        } catch (Exception e) {
            String m = e.getMessage();
            if (m == null) {
                m = "";
            }
            EventType.MSG_CHECKUSER_FAILED.sendWithData(ctx, m);
            String basicMessage = e.getMessage();
            if (basicMessage == null) {
                basicMessage = "";
            }
            if (!AppFlags.silentMode) {
                Notifications.showNotification(ctx, VpnController.getSettings().find("LBL_CHECKING_USER_FAILED", "Falha ao verificar usuário").text, basicMessage, null, 0, 56);
            }
        }
        // Reached after both the success path and the Exception path, so the shared request state,
        // the future and the receiver are released either way.
        VpnController.stopUserCheck();
    }
}
