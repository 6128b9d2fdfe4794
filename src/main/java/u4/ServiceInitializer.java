package u4;

import com.tencent.mmkv.MMKV;

import device.DeviceGrpcService;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * Lazy dependency of DeviceRegistrationWorker, read from the application's container: kind 0 the
 * device service, kind 1 the key-value store.
 */
public final class ServiceInitializer extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;

    public ServiceInitializer(Object owner, int kind) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 yields the key-value store, not only kind 1.
        Class<?> type = kind == 0 ? DeviceGrpcService.class : MMKV.class;
        return KoinJavaComponent.get(type);
    }
}
