/*
 * Produces UpdateRepositoryImpl objects from an UpdateSource and an AppConfig, both read from
 * providers on each get(). create() stores the two providers, get() resolves the source before the
 * config, and newInstance() builds a new repository each time. The concrete UpdateSource is
 * whatever the binding behind sourceProvider supplies.
 */
package com.zenmeren.vpn.data.repository;

import com.zenmeren.vpn.core.common.AppConfig;
import com.zenmeren.vpn.data.update.UpdateSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRepositoryImpl_Factory implements Factory<UpdateRepositoryImpl> {
  private final Provider<UpdateSource> sourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public UpdateRepositoryImpl_Factory(Provider<UpdateSource> sourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.sourceProvider = sourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public UpdateRepositoryImpl get() {
    return newInstance(sourceProvider.get(), appConfigProvider.get());
  }

  public static UpdateRepositoryImpl_Factory create(Provider<UpdateSource> sourceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new UpdateRepositoryImpl_Factory(sourceProvider, appConfigProvider);
  }

  public static UpdateRepositoryImpl newInstance(UpdateSource source, AppConfig appConfig) {
    return new UpdateRepositoryImpl(source, appConfig);
  }
}
