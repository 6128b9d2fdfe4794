package events;

import android.content.Context;
import android.content.Intent;

import status.StatusNotifier;

/**
 * The broadcast events between the VPN service and its screens, tile and helpers. Receivers switch
 * on the ordinal, so the order is fixed; the id sent under "key" is the ordinal.
 */
public enum EventType {
    /**
     * Ordinal 0, and what EventTypeLookup returns for an unknown id. Add new constants only at the
     * end, because ids are ordinals.
     */
    MSG_UNKNOWN,
    MSG_REGISTER_CLIENT,
    MSG_STATE_RUNNING,
    MSG_STATE_NOT_RUNNING,
    MSG_STATE_STARTING,
    MSG_STATE_START_SUCCESS,
    MSG_STATE_STOP_SUCCESS,
    MSG_STATE_AUTH,
    MSG_STATE_AUTH_SUCCESS,
    MSG_STATE_AUTH_FAILED,
    MSG_STATE_RELOAD,
    MSG_STATE_STOPPING,
    MSG_STATE_STOP,
    MSG_STATE_CONNECT,
    MSG_STATE_NO_NETWORK,
    MSG_STATUS_MESSAGE,
    MSG_AIRPLANE_MODE_TOGGLE,
    MSG_VOICE_INTERACTION,
    MSG_LOG_REFRESH,
    MSG_SYNC,
    MSG_RETRY,
    MSG_PAUSE,
    MSG_RESUME,
    MSG_ALERT_NOTIFICATION,
    MSG_RESET,
    MSG_CHECKUSER_RESULT,
    MSG_SERVER_EVENT,
    MSG_STATE_STATS_STOP,
    MSG_CHECKUSER_STARTED,
    MSG_CHECKUSER_FAILED,
    MSG_LIMIT_EXCEEDED,
    MSG_PING_RESULT;

    /**
     * Another name for MSG_UNKNOWN, not a separate value.
     */
    public static final EventType Companion = MSG_UNKNOWN;

    public final int id() {
        return ordinal();
    }

    /**
     * A command for the service side (DT_ACTION_SERVICE), with no content.
     */
    public final void send(Context context) {
        // Sent without a content extra, so receivers that read content get null.
        context.sendBroadcast(new Intent("DT_ACTION_SERVICE").putExtra("key", id()));
    }

    /**
     * A report for the screens and the tile (DT_ACTION_ACTIVITY).
     */
    public final void send(Context context, String content) {
        // Sends the same broadcast as sendWithData. content may be null.
        sendWithData(context, content);
    }

    public final void sendWithData(Context context, String content) {
        context.sendBroadcast(new Intent("DT_ACTION_ACTIVITY").putExtra("key", id()).putExtra("content", content));
    }

    /**
     * Shows this state's text (LBL_ in place of MSG_) in the service's foreground notification.
     */
    public final void notifyState(Context context) {
        // For example, MSG_STATE_RUNNING gives LBL_STATE_RUNNING. Every occurrence of MSG_ in the
        // name is replaced.
        StatusNotifier.post(context, name().replace("MSG_", "LBL_"));
    }
}
