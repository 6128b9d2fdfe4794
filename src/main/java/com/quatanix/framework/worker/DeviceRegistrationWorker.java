/*
 * Registers this device with the device service as a WorkManager coroutine job. It builds a
 * DeviceInfo from the device id, the signed-in user id and a readable device name, and sends it
 * through the lazily resolved DeviceGrpcService. Only after that call returns does it write
 * "HAS_SAVED_DEVICE" to MMKV. Any exception along the way, including a missing user id, makes
 * WorkManager retry the job instead of failing it.
 */
package com.quatanix.framework.worker;

import session.UserSession;

import base.BaseController;

import android.content.Context;
import android.os.Build;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import com.tencent.mmkv.MMKV;


import device.DeviceGrpcService;
import f5.DeviceInfo;

import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.Continuation;

import u4.ServiceInitializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class DeviceRegistrationWorker extends CoroutineWorker implements KoinComponent {

    /**
     * Both services are created on first getValue; SYNCHRONIZED makes concurrent first reads share
     * one instance, and the number passed to ServiceInitializer picks which one is built.
     */
    public final Object deviceApi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(this, 0));
    public final Object mmkvStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(this, 1));

    public DeviceRegistrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final Object doWork(Continuation continuation) {
        try {
            DeviceGrpcService api = (DeviceGrpcService) ((Lazy) this.deviceApi).getValue();
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

            String deviceId = BaseController.getDeviceId(context);
            String userId = UserSession.userId;
            if (userId == null) {
                // The exception thrown here reaches the catch below, so a job that starts before
                // login is retried rather than failed.
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
            // With MANUFACTURER "M", MODEL "X1", RELEASE "14" and SDK_INT 34, the name is "M X1,
            // ANDROID 14 (API 34)".
            String deviceName = Build.MANUFACTURER + " " + Build.MODEL + ", ANDROID " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";

            api.register(new DeviceInfo(deviceId, userId, deviceName));
            ((MMKV) ((Lazy) this.mmkvStore).getValue()).putBoolean("HAS_SAVED_DEVICE", true);

            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        }
    }
}
