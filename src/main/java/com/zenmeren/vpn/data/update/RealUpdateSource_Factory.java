/*
 * Builds RealUpdateSource objects for Dagger by reading an UpdateService and an AppConfig from two
 * providers and passing them to the constructor in that order.
 */
package com.zenmeren.vpn.data.update;

import com.zenmeren.vpn.core.common.AppConfig;
import com.zenmeren.vpn.data.remote.api.UpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealUpdateSource_Factory implements Factory<RealUpdateSource> {
  private final Provider<UpdateService> serviceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public RealUpdateSource_Factory(Provider<UpdateService> serviceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.serviceProvider = serviceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RealUpdateSource get() {
    // Reads both providers again on every call, so whether two sources share a service or config
    // depends on how those providers are scoped, not on this factory.
    return newInstance(serviceProvider.get(), appConfigProvider.get());
  }

  public static RealUpdateSource_Factory create(Provider<UpdateService> serviceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new RealUpdateSource_Factory(serviceProvider, appConfigProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a source without going through the
   * providers.
   */
  public static RealUpdateSource newInstance(UpdateService service, AppConfig appConfig) {
    return new RealUpdateSource(service, appConfig);
  }
}
