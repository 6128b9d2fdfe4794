package com.quatanix.framework.worker;

import a.UserSession;

import a2.ServiceInitializer;

import a3.BaseController;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import ed.WorkerTask;

import f5.DeviceGrpcService;

import j2.q_2;
import j2.r_2;
import j2.s_2;

import ka.d_2;

import pa.c_2;

import s2.Pool;

import z2.ForegroundInfoFactory;

import za.j_2;

/**
 * Sends the "token" value from the work input to the backend for this device and user.
 */
public final class FcmTokenSyncWorker extends CoroutineWorker implements WorkerTask {

    /**
     * The service is built lazily under a synchronized initializer, at most once per worker
     * instance.
     */
    public final Object tokenApi = wc.a_2.B(d_2.SYNCHRONIZED, new ServiceInitializer(18, this));

    public FcmTokenSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        j_2.e("context", context);
        j_2.e("workerParams", workerParams);
    }

    @Override
    public final Pool getPool() {
        return ForegroundInfoFactory.poolOf(this);
    }

    @Override
    public final Object d(c_2 continuation) {
        // "token" entry of the worker's input data
        Object tokenObj = this.b.b.a.get("token");
        // A non-string value is treated the same as a missing one.
        String token = tokenObj instanceof String ? (String) tokenObj : null;

        // Without a token the service is never contacted. The result is q_2, which is distinct
        // from the r_2 returned when an attempt fails.
        if (token == null) return new q_2();

        try {
            Context context = this.a_3;
            j_2.d("getApplicationContext(...)", context);

            String deviceId = BaseController.getDeviceId(context);
            String userId = UserSession.userId;
            // A missing userId throws and is handled by the catch below as r_2.
            if (userId == null) {
                j_2.k("userId");
                throw null;
            }

            // The service is resolved only after both ids are read, so a missing user fails before
            // the service is created.
            DeviceGrpcService api = (DeviceGrpcService) ((ka.c_2) this.tokenApi).getValue();
            api.updateFcmToken(deviceId, userId, token);

            return new s_2();
        } catch (Exception e) {
            // Unlike device registration, failures here are printed before returning r_2.
            e.printStackTrace();
            return new r_2();
        }
    }
}
