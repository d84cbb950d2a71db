/*
 * Supplies the DispatcherProvider by calling AppModule.INSTANCE.provideDispatchers each time get()
 * runs. This class caches nothing, so any single-instance rule comes from the module or the
 * graph's scoping.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.core.common.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDispatchersFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatchers();
  }

  public static AppModule_ProvideDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider provideDispatchers() {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDispatchers());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDispatchersFactory INSTANCE = new AppModule_ProvideDispatchersFactory();
  }
}
