/*
 * Handles push messages and token changes for this app. A string map is built once from the
 * message bundle and cached on the message. An "action" entry is handed to a lazily created
 * `TokenSyncManager` on its scope, and a title plus message are shown as a notification, saved as
 * JSON in the MMKV store and announced with `MSG_ALERT_NOTIFICATION`. A new token is also passed
 * to the manager on its scope.
 */
package com.quatanix.framework.service;

import android.os.BaseBundle;

import androidx.lifecycle.SuspendBlock;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tencent.mmkv.MMKV;

import events.EventType;

import hb.w_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import lambdas.SharedLambda;

import notification.Notifications;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.collection.ArrayMap;

import app.sync.TokenSyncManager;

import tasks.CoroutineBlock;

import u8.s_2;

import kotlin.LazyKt;

public final class DtFirebaseMessagingService extends FirebaseMessagingService {
   public final MMKV kvStore;
   public final Object service$delegate;

   public DtFirebaseMessagingService() {
      // The lazy value is created at most once, under a lock, and is read as a `TokenSyncManager`
      // later.
      SharedLambda initializer = new SharedLambda(13, this);
      this.service$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
      this.kvStore = MMKV.c();
   }

   public final void sendNotification(ArrayMap<String, String> data) throws JSONException {
      String title = (String) data.get("title");
      // Both "title" and "message" are needed; if either is missing, nothing is shown or stored.
      if (title != null) {
         String message = (String) data.get("message");
         if (message != null) {
            String image = (String) data.get("image");
            Notifications.showNotification(this, title, message, image, 0, 48);
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("message", message);
            // `JSONObject.put` with a null value removes the key, so "" keeps "image" present in
            // the stored JSON.
            json.put("image", image == null ? "" : image);
            String serialized = json.toString();
            this.kvStore.d("notification", serialized);
            EventType.MSG_ALERT_NOTIFICATION.sendWithData(this, "");
         }
      }
   }

   @Override
   public final void c(s_2 message) {
      // `m` is filled only on the first call. Only String values are kept, and keys starting with
      // "google." or "gcm." are left out, as are "from", "message_type" and "collapse_key".
      if (message.m == null) {
         BaseBundle bundle = message.l;
         ArrayMap<String, String> collected = new ArrayMap<>(0);

         for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
               String text = (String) value;
               if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                     && !key.equals("message_type") && !key.equals("collapse_key")) {
                  collected.put(key, text);
               }
            }
         }

         message.m = collected;
      }

      ArrayMap<String, String> data = message.m;
      // An empty map is treated the same as no data.
      if (data.isEmpty()) {
         data = null;
      }

      if (data != null) {
         try {
            String action = (String) data.get("action");
            if (action != null) {
               TokenSyncManager manager = (TokenSyncManager) ((Lazy) this.service$delegate).getValue();
               // The action work is launched, not awaited, so the notification below is still
               // handled in the same call.
               w_2.l(manager.scope, null, null, new CoroutineBlock(action, manager, null, 10), 3);
            }

            this.sendNotification(data);
         } catch (Exception e) {
            // A `JSONException` from `sendNotification` ends up here and is only printed.
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void d(String token) {
      TokenSyncManager manager = (TokenSyncManager) ((Lazy) this.service$delegate).getValue();
      // The token is passed to the manager in a block launched on the manager's own scope.
      w_2.l(manager.scope, null, null, new SuspendBlock(manager, token, null, 7), 3);
   }
}
