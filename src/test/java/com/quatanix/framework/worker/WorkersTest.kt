package com.quatanix.framework.worker

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import base.BaseController
import com.quatanix.framework.BackendRig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/** The three workers run by WorkManager against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkersTest {
    private lateinit var rig: BackendRig
    private val deviceId get() = BaseController.getDeviceId(rig.context)

    @Before fun start() { rig = BackendRig() }

    @After fun stop() = rig.stop()

    private fun run(worker: Class<out ListenableWorker>, vararg input: Pair<String, Any?>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(workDataOf(*input)).build()
        WorkManager.getInstance(rig.context).enqueue(request).result.get()
        return rig.ranOnce(request.id)
    }

    @Test fun deviceRegistrationRegistersAndMarksTheDevice() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(DeviceRegistrationWorker::class.java).state)
        val kept = rig.backend!!.devices[deviceId]!!
        assertEquals("user-1", kept.getString("userId"))
        assertTrue(kept.getString("name").contains(", ANDROID "))
        assertTrue(MMKV.c().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test fun deviceRegistrationWithoutUserIsRetried() {
        UserSession.userId = null
        val info = run(DeviceRegistrationWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertNull(rig.backend!!.devices[deviceId])
        assertFalse(MMKV.c().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test fun tokenSyncSendsTheInputToken() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(FcmTokenSyncWorker::class.java, "token" to "token-1").state)
        assertEquals("token-1", rig.backend!!.devices[deviceId]!!.getString("token"))
    }

    @Test fun tokenSyncWithoutTokenFails() {
        assertEquals(WorkInfo.State.FAILED, run(FcmTokenSyncWorker::class.java).state)
        assertNull(rig.backend!!.devices[deviceId])
    }

    @Test fun monthlySyncSendsTheCurrentToken() {
        rig.firebaseToken("token-2")
        assertEquals(WorkInfo.State.SUCCEEDED, run(MonthlyFcmTokenSyncWorker::class.java).state)
        assertEquals("token-2", rig.backend!!.devices[deviceId]!!.getString("token"))
    }

    @Test fun monthlySyncWithoutTokenFails() {
        assertEquals(WorkInfo.State.FAILED, run(MonthlyFcmTokenSyncWorker::class.java).state)
    }
}
