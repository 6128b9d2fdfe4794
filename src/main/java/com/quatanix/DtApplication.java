package com.quatanix;

import android.app.Application;
import android.content.Context;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Application whose lifecycle methods are native and are registered in the static initializer.
 */
public final class DtApplication extends Application {
   public static final int state;

   static {
      state = 0;
      // Must run before any native method is called, so it stays first in class initialization.
      Protect.registerNativesForClass(9, DtApplication.class);
      Hidden0.special_clinit_9_00(DtApplication.class);
   }

   private final native void initialize();

   @Override
   public final native void attachBaseContext(Context base);

   @Override
   public final native void onCreate();
}
