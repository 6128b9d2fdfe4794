/*
 * Runs a voice interaction service that, while alive, listens for the "DT_ACTION_SERVICE"
 * broadcast through an `AppBroadcastReceiver` of kind 0 tied to this service. The receiver is
 * registered in `onCreate` and unregistered in `onDestroy`, and `ready` turns true once the system
 * calls `onReady`.
 */
package com.common.service;

import android.content.Context;
import android.content.IntentFilter;
import android.service.voice.VoiceInteractionService;

import app.control.AppBroadcastReceiver;

import kotlin.ResultKt;

public final class DtInteractionService extends VoiceInteractionService {
   public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(0, this);
   public boolean ready;

   @Override
   public final void onCreate() {
      super.onCreate();
      IntentFilter filter = new IntentFilter("DT_ACTION_SERVICE");
      // The receiver is registered with `RECEIVER_NOT_EXPORTED`, so only broadcasts from this
      // app's own process group match the filter.
      b0.b_2.d(this, this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      try {
         this.unregisterReceiver(this.receiver);
      } catch (Throwable e) {
         // An unregister failure, such as the receiver not being registered, is wrapped and
         // dropped so shutdown goes on.
         ResultKt.createFailure(e);
      }
   }

   @Override
   public final void onReady() {
      super.onReady();
      this.ready = true;
   }
}
