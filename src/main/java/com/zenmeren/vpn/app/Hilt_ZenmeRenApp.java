package com.zenmeren.vpn.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hand-written stand-in for the base Hilt's processor would generate: it owns the singleton
 * component, which Dagger generates in javac, so Kotlin cannot name it.
 */
public abstract class Hilt_ZenmeRenApp extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerZenmeRenApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Injects before any onCreate logic, so the worker factory is set when WorkManager asks for it.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((ZenmeRenApp_GeneratedInjector) generatedComponent()).injectZenmeRenApp((ZenmeRenApp) this);
    super.onCreate();
  }
}
