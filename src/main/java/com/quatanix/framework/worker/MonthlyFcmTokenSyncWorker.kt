/*
 * Fetches the current Firebase Cloud Messaging token and registers it with DeviceGrpcService,
 * together with the device id and the session's user id.
 */
package com.quatanix.framework.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import base.BaseController
import device.DeviceGrpcService
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.UserSession

class MonthlyFcmTokenSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val tokenStore: DeviceGrpcService by inject()

    override suspend fun doWork(): Result {
        return try {
            val deviceId = BaseController.getDeviceId(applicationContext)
            val userId = UserSession.userId

            val currentToken = FirebaseMessaging.getInstance().token.await()
            tokenStore.registerFcmToken(deviceId, userId, currentToken)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }
}
