/*
 * Drives a Quick Settings tile that starts or stops the VPN. `onStartListening` shows the tile as
 * inactive, registers a receiver for "DT_ACTION_ACTIVITY" and sends `MSG_REGISTER_CLIENT`;
 * `onStopListening` unregisters it. `updateTile` sets the label, icon, subtitle and state, using
 * the current profile name and the `connectionState` string. `onClick` reads the tile state to
 * choose between starting and stopping.
 */
package com.quatanix.framework.service;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.lifecycle.Block;

import app.sshtproject.lite.R;

import config.LocalConfigRepository;

import app.control.AppBroadcastReceiver;

import events.EventType;

import feedback.ErrorReporter;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import model.Profile;
import model.TextItem;

import sync.LazyProvider;

import vpn.VpnController;

import kotlin.LazyKt;

import kotlin.ResultKt;

public final class QSTileService extends TileService {
   public final Object configRepository$delegate;
   /**
    * "CONNECTED" and "CONNECTING" each pick their own subtitle in `updateTile`; any other value,
    * including this initial one, shows the disconnected text.
    */
   public String connectionState = "DISCONNECTED";
   public final Object textsRepository$delegate;
   public AppBroadcastReceiver receiver;
   public final Lazy texts$delegate;

   public QSTileService() {
      LazyProvider configProvider = new LazyProvider(this, 0);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      // Both repositories are created lazily under a lock, while the texts lazy uses the
      // single-argument form.
      this.configRepository$delegate = LazyKt.lazy(mode, configProvider);
      this.textsRepository$delegate = LazyKt.lazy(mode, new LazyProvider(this, 1));
      Block stringsProvider = new Block(15, this);
      this.texts$delegate = LazyKt.lazy(stringsProvider);
   }

   /**
    * state is Tile.STATE_INACTIVE or Tile.STATE_ACTIVE; any other value leaves the icon null.
    */
   public final void updateTile(int state) {
      String label = this.getString(R.string.app_name);
      // The icon starts as the "off" drawable only for the inactive state and is replaced below
      // for the active one.
      Icon icon = state == Tile.STATE_INACTIVE ? Icon.createWithResource(this.getApplicationContext(), R.drawable.ic_qs_tile_off) : null;
      if (state == Tile.STATE_ACTIVE) {
         // When active, the label is the current profile's name, or the app name if there is no
         // profile.
         Profile profile = ((LocalConfigRepository) ((Lazy) this.configRepository$delegate).getValue()).getCurrentProfile();
         if (profile != null) {
            label = profile.name;
         } else {
            label = this.getString(R.string.app_name);
         }

         icon = Icon.createWithResource(this.getApplicationContext(), R.drawable.ic_qs_tile_on);
      }

      Tile tile = this.getQsTile();
      if (tile != null) {
         // `getQsTile` is re-read and null-checked before each write, so a missing tile skips that
         // write.
         tile.setLabel(label);
      }

      // Subtitles need API 29. This tile reference is not null-checked, unlike the others.
      if (Build.VERSION.SDK_INT >= 29) {
         Tile subtitleTile = this.getQsTile();
         Lazy strings = this.texts$delegate;
         // The disconnected text is the starting value; the two state checks below replace it.
         CharSequence subtitle = ((TextItem) strings.getValue()).get("LBL_STATE_DISCONNECTED", "DESCONECTADO").getText();
         if ("CONNECTED".equals(this.connectionState)) {
            subtitle = ((TextItem) strings.getValue()).get("LBL_VPN_ESTABLISHED", "VPN ESTABELECIDA").getText();
         } else if ("CONNECTING".equals(this.connectionState)) {
            subtitle = ((TextItem) strings.getValue()).get("LBL_STATE_CONNECTING", "CONECTANDO...").getText();
         }

         subtitleTile.setSubtitle(subtitle);
      }

      tile = this.getQsTile();
      if (tile != null) {
         tile.setIcon(icon);
      }

      tile = this.getQsTile();
      if (tile != null) {
         tile.setState(state);
      }

      tile = this.getQsTile();
      if (tile != null) {
         tile.updateTile();
      }
   }

   @Override
   public final void onClick() {
      super.onClick();

      try {
         Tile tile = this.getQsTile();
         Integer state;
         if (tile != null) {
            state = tile.getState();
         } else {
            state = null;
         }

         // 1 is `Tile.STATE_INACTIVE` and 2 is `STATE_ACTIVE`. A click on an inactive tile starts
         // the VPN and a click on an active one stops it; an unavailable state or a null tile does
         // nothing.
         if (state != null && state.intValue() == 1) {
            Context applicationContext = this.getApplicationContext();
            VpnController.start(applicationContext);
            // Returning here keeps the stop branch from being checked after a start.
            return;
         }

         if (state != null && state.intValue() == 2) {
            VpnController.stop(this.getApplicationContext());
         }
      } catch (Exception e) {
         String message = e.getMessage();
         // The exception message is reported, or a fixed text if the message is null.
         ErrorReporter.report(this, message == null ? "failed to start service from quick settings" : message);
      }
   }

   @Override
   public final void onStartListening() {
      super.onStartListening();
      // Every listening period begins from the inactive look.
      this.updateTile(Tile.STATE_INACTIVE);

      try {
         // A new receiver is made for each listening period. A registration failure is wrapped and
         // dropped, and the client registration below still runs.
         this.receiver = new AppBroadcastReceiver(3, this, false);
         IntentFilter filter = new IntentFilter("DT_ACTION_ACTIVITY");
         b0.b_2.d(this, this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
      } catch (Throwable e) {
         ResultKt.createFailure(e);
      }

      Context applicationContext = this.getApplicationContext();
      // Sent after the receiver is registered, so broadcasts that follow on "DT_ACTION_ACTIVITY"
      // can be received.
      EventType.MSG_REGISTER_CLIENT.send(applicationContext);
   }

   @Override
   public final void onStopListening() {
      super.onStopListening();
      AppBroadcastReceiver current = this.receiver;
      if (current != null) {
         try {
            this.unregisterReceiver(current);
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }

         // Clearing the field keeps a later call from unregistering the same receiver twice.
         this.receiver = null;
      }
   }
}
