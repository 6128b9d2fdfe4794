package com.quatanix.framework.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import base.BaseController
import com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGE
import com.google.firebase.messaging.FirebaseMessagingService.ACTION_NEW_TOKEN
import com.quatanix.framework.BackendRig
import com.tencent.mmkv.MMKV
import events.EventType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Push messages and new tokens delivered to the service the way the system delivers them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DtFirebaseMessagingServiceTest {
    /**
     * Each test builds its own rig first, since its options decide the address before the
     * application loads.
     */
    private lateinit var rig: BackendRig

    @After fun stop() = rig.stop()

    private fun deliver(intent: Intent) {
        // startCommand(0, 1) hands the intent over as the system would, with flags 0 and start id
        // 1.
        Robolectric.buildService(DtFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Each pair becomes a string extra, the form in which push data arrives.
     */
    private fun message(vararg data: Pair<String, String>) = Intent(ACTION_MESSAGE).apply { data.forEach { putExtra(it.first, it.second) } }

    private val notifications get() = shadowOf(rig.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test fun messageIsShownStoredAndAnnounced() {
        rig = BackendRig()
        deliver(message("title" to "Hello", "message" to "World", "google.sent_time" to "1"))

        assertEquals("Hello", notifications.single().extras.getString("android.title"))
        val stored = JSONObject(MMKV.c().decodeString("notification")!!)
        assertEquals("World", stored.getString("message"))
        // A message without an image is stored with an empty image string; getString would throw
        // if the key were missing.
        assertEquals("", stored.getString("image"))
        val broadcast = shadowOf(rig.context).broadcastIntents.single { it.action == "DT_ACTION_ACTIVITY" }
        assertEquals(EventType.MSG_ALERT_NOTIFICATION.id(), broadcast.getIntExtra("key", -1))
    }

    @Test fun messageWithoutTextShowsNothing() {
        rig = BackendRig()
        deliver(message("title" to "Hello"))

        assertTrue(notifications.isEmpty())
        assertNull(MMKV.c().decodeString("notification"))
    }

    @Test fun actionStoresTheBackendsTexts() {
        rig = BackendRig()
        rig.backend!!.content["texts/en"] = """{"version":2,"items":[{"key":"GREETING","text":"Hi"}]}"""
        deliver(message("action" to "texts"))

        // The texts arrive asynchronously, so this polls for the stored value instead of reading
        // it once.
        rig.until { MMKV.c().decodeString("TEXTS")?.takeIf { it.contains("Hi") } }
    }

    @Test fun newTokensAreRegisteredForTheUser() {
        rig = BackendRig()
        rig.login("ana")
        val device = BaseController.getDeviceId(rig.context)
        // Two tokens in a row: the second must replace the first in the device record, not be
        // skipped.
        for (token in listOf("token-2", "token-3")) {
            deliver(Intent(ACTION_NEW_TOKEN).putExtra("token", token))
            rig.until { rig.backend!!.devices[device]?.takeIf { it.optString("token") == token && it.getString("userId") == "ana" } }
        }
    }

    @Test fun newTokenWithBackendDownIsLeftToTheWorker() {
        rig = BackendRig(up = false)
        rig.login("ana")
        deliver(Intent(ACTION_NEW_TOKEN).putExtra("token", "token-3"))
        // With nothing listening the sync fails, and the worker is left ENQUEUED for a retry.
        val queued = rig.ranOnce("FcmTokenSyncWorker")
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        assertTrue("FcmTokenSyncWorker" in queued.tags)
        // The later token's work takes the queued one's place, and is retried in turn.
        deliver(Intent(ACTION_NEW_TOKEN).putExtra("token", "token-4"))
        // ranOnce alone would return the old info at once, so the check on a different id is what
        // waits for the new work.
        rig.until { rig.ranOnce("FcmTokenSyncWorker").takeIf { it.id != queued.id } }
    }
}
