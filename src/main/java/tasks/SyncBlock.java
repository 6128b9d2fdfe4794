package tasks;

import app.viewmodel.MainViewModel;

import base.BaseController;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kind 2: tells the backend this device's name (with its description) and, once it has answered,
 * keeps the name under CURRENT_USERNAME_SAVE_IN_SERVER so the same name is not sent again.
 */
public final class SyncBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;
    public final String description;
    public final String name;
    public final int kind;

    public SyncBlock(MainViewModel viewModel, String description, String name, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.description = description;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SyncBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A fresh copy per run keeps the captured name and description.
        return new SyncBlock(viewModel, description, name, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Runs before the name is saved. If this call throws, the name is not kept and will be
            // sent again.
            viewModel.deviceGRPC.updateName(BaseController.getDeviceId(viewModel.getApplication()), description, name);
        } catch (org.json.JSONException e) {
            // JSON errors fail the coroutine with IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        viewModel.mmkv.d("CURRENT_USERNAME_SAVE_IN_SERVER", name);
        return Unit.INSTANCE;
    }
}
