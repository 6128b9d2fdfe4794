package com.quatanix.framework.worker;

import session.UserSession;

import a2.ServiceInitializer;

import base.BaseController;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;


import device.DeviceGrpcService;

import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * Sends the "token" value from the work input to the backend for this device and user.
 */
public final class FcmTokenSyncWorker extends CoroutineWorker implements KoinComponent {

    /**
     * The service is built lazily under a synchronized initializer, at most once per worker
     * instance.
     */
    public final Object tokenApi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(18, this));

    public FcmTokenSyncWorker(Context context, WorkerParameters workerParams) {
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
        // "token" entry of the worker's input data
        Object tokenObj = getInputData().getKeyValueMap().get("token");
        // A non-string value is treated the same as a missing one.
        String token = tokenObj instanceof String ? (String) tokenObj : null;

        // Without a token the service is never contacted. The result is failure, which is distinct
        // from the retry returned when an attempt fails.
        if (token == null) return Result.failure();

        try {
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

            String deviceId = BaseController.getDeviceId(context);
            String userId = UserSession.userId;
            // A missing userId throws and is handled by the catch below as retry.
            if (userId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }

            // The service is resolved only after both ids are read, so a missing user fails before
            // the service is created.
            DeviceGrpcService api = (DeviceGrpcService) ((Lazy) this.tokenApi).getValue();
            api.registerFcmToken(deviceId, userId, token);

            return Result.success();
        } catch (Exception e) {
            // Unlike device registration, failures here are printed before returning retry.
            e.printStackTrace();
            return Result.retry();
        }
    }
}
