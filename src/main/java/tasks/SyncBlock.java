package tasks;

import app.viewmodel.MainViewModel;

import base.BaseController;

import device.DeviceGrpcService;

/**
 * Kind 2: stores the device's name on the backend after a connect (updateName with the device
 * description), then remembers it as CURRENT_USERNAME_SAVE_IN_SERVER so the same name is not sent
 * again. A failed call leaves the remembered name as it was, so the next connect tries again.
 */
public final class SyncBlock extends ra.h_2 {
    public final MainViewModel viewModel;
    public final String description;
    public final String name;
    public final int kind;

    public SyncBlock(MainViewModel viewModel, String description, String name, pa.c_2 completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.description = description;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object g(Object scope, Object completion) {
        return ((SyncBlock) j(scope, (pa.c_2) completion)).n(ka.p_2.a);
    }

    @Override
    public pa.c_2 j(Object value, pa.c_2 completion) {
        return new SyncBlock(viewModel, description, name, completion, kind);
    }

    @Override
    public Object n(Object result) {
        x7.t1_2.j(result);
        DeviceGrpcService deviceGrpc = viewModel.deviceGRPC;
        try {
            deviceGrpc.updateName(BaseController.getDeviceId(viewModel.getApplication()), description, name);
            viewModel.mmkv.d("CURRENT_USERNAME_SAVE_IN_SERVER", name);
        } catch (Exception e) {
            android.util.Log.w("SyncBlock", "name not stored: " + e);
        }
        return ka.p_2.a;
    }
}
