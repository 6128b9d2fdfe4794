package com.quatanix.framework.worker

import androidx.work.WorkInfo
import base.BaseController
import com.quatanix.framework.BackendRig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The workers DtApplication enqueues at its start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkersTest {
    private lateinit var rig: BackendRig
    /**
     * Read through the rig's context, so it is only valid once the rig is built.
     */
    private val deviceId get() = BaseController.getDeviceId(rig.context)

    @After fun stop() = rig.stop()

    @Test fun startRegistersTheDeviceAndItsTokenForTheUser() {
        rig = BackendRig(token = "token-1")
        rig.login("ana")

        assertEquals(WorkInfo.State.SUCCEEDED, rig.ranOnce("DeviceRegistrationWorker").state)
        // This waits until the record has a token, not just until the record exists.
        val kept = rig.until { rig.backend!!.devices[deviceId]?.takeIf { it.has("token") } }
        assertEquals("ana", kept.getString("userId"))
        assertTrue(kept.getString("name").contains(", ANDROID "))
        assertEquals("token-1", kept.getString("token"))
        assertTrue(MMKV.c().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test fun registrationWithoutUserIsRetried() {
        rig = BackendRig()
        val info = rig.ranOnce("DeviceRegistrationWorker")
        // Without a login the worker asks for a retry: nothing reaches the backend and
        // HAS_SAVED_DEVICE stays false.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertNull(rig.backend!!.devices[deviceId])
        assertFalse(MMKV.c().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test fun registrationWithTheBackendDownIsRetried() {
        rig = BackendRig(up = false)
        rig.login("ana")
        // A refused connection also ends in a retry, not a failure.
        assertEquals(WorkInfo.State.ENQUEUED, rig.ranOnce("DeviceRegistrationWorker").state)
    }
}
