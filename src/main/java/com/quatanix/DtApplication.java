package com.quatanix;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.internal.measurement.g5_2;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

import app.di.AppForegroundObserver;
import app.di.AppModules;
import app.sync.TokenSyncManager;
import com.quatanix.framework.worker.DeviceRegistrationWorker;
import com.quatanix.framework.worker.MonthlyFcmTokenSyncWorker;
import definition.Definition;
import definition.DefinitionKind;
import instance.SingletonProvider;
import protect0.Protect;
import protect0.hidden.Hidden0;
import registration.DefinitionModule;
import registry.RootScopeRegistry;
import runtime.ClassRefs;
import session.UserSession;

/**
 * Application that opens storage, starts the DI container and creates the notification channels.
 */
public final class DtApplication extends Application {
   public static final int state;

   static {
      state = 0;
      // Registers the class with the protector's runtime first in class initialization.
      Protect.registerNativesForClass(9, DtApplication.class);
      Hidden0.special_clinit_9_00(DtApplication.class);
   }

   /**
    * Starts the one Koin container: this application as Context and Application, then
    * AppModules.modules.
    */
   private final void initialize() {
      DefinitionModule appModule = new DefinitionModule();
      SingletonProvider application = new SingletonProvider(new Definition(RootScopeRegistry.rootQualifier,
              ClassRefs.classOf(Application.class), (scope, parameters) -> this, DefinitionKind.Singleton));
      DefinitionModule.register(appModule, g5_2.f(ClassRefs.classOf(Application.class), null, RootScopeRegistry.rootQualifier), application);
      DefinitionModule.register(appModule, g5_2.f(ClassRefs.classOf(Context.class), null, RootScopeRegistry.rootQualifier), application);
      List<Module> modules = new ArrayList<>();
      modules.add(appModule.module);
      for (Object module : AppModules.modules) {
         modules.add(((DefinitionModule) module).module);
      }
      DefaultContextExtKt.startKoin(KoinApplication.Companion.init().modules(modules));
   }

   @Override
   public final void attachBaseContext(Context base) {
      super.attachBaseContext(base);
   }

   /**
    * Opens storage, starts the container, creates the notification channels the services post
    * to and follows the process's foreground state.
    */
   @Override
   public final void onCreate() {
      super.onCreate();
      MMKV.initialize(this);
      initialize();
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationManager manager = getSystemService(NotificationManager.class);
         manager.createNotificationChannel(new NotificationChannel("QUATANIX VPN CHANNEL", "VPN", NotificationManager.IMPORTANCE_LOW));
         manager.createNotificationChannel(new NotificationChannel("QUATANIX NOTIFICATION CHANNEL", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
         manager.createNotificationChannel(new NotificationChannel("QUATANIX SYNC CHANNEL", "Sync", NotificationManager.IMPORTANCE_MIN));
      }
      ProcessLifecycleOwner.get().getLifecycle().addObserver(AppForegroundObserver.INSTANCE);
      // The user of the last account check makes the backend calls of this run too.
      UserSession.userId = MMKV.c().decodeString("USER_ID");
      // Registers this device, syncs its push token every month and sends the current token now,
      // from a scope of its own: without a token yet, the failure is printed.
      WorkManager workManager = WorkManager.getInstance(this);
      workManager.enqueueUniqueWork("DeviceRegistrationWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(DeviceRegistrationWorker.class));
      workManager.enqueueUniquePeriodicWork("MonthlyFcmTokenSyncWorker", ExistingPeriodicWorkPolicy.KEEP,
              new PeriodicWorkRequest.Builder(MonthlyFcmTokenSyncWorker.class, 30, TimeUnit.DAYS).build());
      TokenSyncManager tokenSyncManager = KoinJavaComponent.get(TokenSyncManager.class);
      BuildersKt.launch(GlobalScope.INSTANCE, CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
         e.printStackTrace();
         return Unit.INSTANCE;
      }), CoroutineStart.DEFAULT, (scope, continuation) -> tokenSyncManager.syncFcmToken(continuation));
   }
}
