/*
 * Hands out AppConfig by calling AppModule.INSTANCE.provideAppConfig on every get(). Nothing is
 * cached here, and a null result fails with a NullPointerException.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.core.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  @Override
  public AppConfig get() {
    return provideAppConfig();
  }

  public static AppModule_ProvideAppConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfig provideAppConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfig());
  }

  /**
   * The holder class is loaded on the first create() call, so this stateless factory is built
   * once, on demand.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAppConfigFactory INSTANCE = new AppModule_ProvideAppConfigFactory();
  }
}
