package a2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.WebViewModel;

import device.DeviceGrpcService;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * Lazy dependency for the owner it is given: kind 18 the device service from the container (for
 * FcmTokenSyncWorker), kind 20 the activity's WebViewModel (WebViewActivity).
 */
public final class ServiceInitializer extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public ServiceInitializer(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 18 casts owner to ViewModelStoreOwner, so kind and owner type must
        // agree or the cast fails.
        switch (kind) {
            case 18:
                // owner is not used here; the service comes from the Koin container.
                return KoinJavaComponent.get(DeviceGrpcService.class);
            default:
                return new ViewModelProvider((ViewModelStoreOwner) owner).get(WebViewModel.class);
        }
    }
}
