package u4;

import com.tencent.mmkv.MMKV;

import device.DeviceGrpcService;

import z2.m_2;

import za.k_2;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy dependency of DeviceRegistrationWorker, read from the application's container: kind 0 the
 * device service, kind 1 the key-value store.
 */
public final class ServiceInitializer extends k_2 implements ya.a_2 {
    public final Object owner;
    public final int kind;

    public ServiceInitializer(Object owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override // ya.a_2
    public final Object a() {
        Class<?> type = kind == 0 ? DeviceGrpcService.class : MMKV.class;
        return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(type));
    }
}
