package tasks;

import app.sync.TokenSyncManager;

import events.EventType;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A push message's action, run on TokenSyncManager's scope (kind 10): the action names the list
 * the backend changed ("cdns", "categories", "configs", "appconfig" or "texts"), which is fetched
 * from the remote repository and stored in the local one; new categories or configs are announced
 * with MSG_SYNC so an open main screen reloads them. Other actions do nothing.
 */
public final class CoroutineBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String action;
    public final TokenSyncManager manager;
    public final int kind;

    public CoroutineBlock(String action, TokenSyncManager manager, Continuation completion, int kind) {
        super(2, completion);
        this.action = action;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invocation runs a fresh copy, so the same block can be started again.
        return ((CoroutineBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new CoroutineBlock(action, manager, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(result);
        try {
            // A null action throws NullPointerException at this switch.
            switch (action) {
                case "cdns":
                    // Remote data is fetched and parsed before the save call, so a parse failure
                    // never reaches the local repository.
                    manager.localCDNRepository.saveCdns(new JSONArray(manager.remoteCDNRepository.getCdns()));
                    break;
                case "categories":
                    manager.localCategoryRepository.saveCategories(new JSONArray(manager.remoteCategoryRepository.getCategories()));
                    // Sent only after saving, so a screen that reloads reads the new list.
                    EventType.MSG_SYNC.sendWithData(manager.context, "");
                    break;
                case "configs":
                    manager.localConfigRepository.saveConfigs(new JSONObject(manager.remoteConfigRepository.getConfigs()));
                    EventType.MSG_SYNC.sendWithData(manager.context, "");
                    break;
                case "appconfig":
                    manager.localAppConfigRepository.saveConfig(new JSONObject(manager.remoteAppConfigRepository.getAppConfig()));
                    break;
                case "texts":
                    // Texts are fetched for the device's current language, for example "en".
                    manager.localTextRepository.c(manager.remoteTextRepository.u(Locale.getDefault().getLanguage()));
                    break;
                default:
                    break;
            }
        } catch (org.json.JSONException e) {
            // JSON errors fail the coroutine with IllegalStateException, naming the action.
            throw new IllegalStateException("The backend's " + action + " are not JSON", e);
        }
        return Unit.INSTANCE;
    }
}
