/*
 * Builds RealDiagnosticsUploader objects from a DiagnosticsService and an AppConfig, each drawn
 * from its own provider. create() stores the providers, and get() resolves the service first and
 * the config second before passing both to newInstance(), which constructs a new uploader every
 * time. Both providers are asked on each get(), so whether uploaders share a service or config
 * object depends only on how those providers are scoped.
 */
package com.zenmeren.vpn.data.diagnostics;

import com.zenmeren.vpn.core.common.AppConfig;
import com.zenmeren.vpn.data.remote.api.DiagnosticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealDiagnosticsUploader_Factory implements Factory<RealDiagnosticsUploader> {
  private final Provider<DiagnosticsService> serviceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public RealDiagnosticsUploader_Factory(Provider<DiagnosticsService> serviceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.serviceProvider = serviceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RealDiagnosticsUploader get() {
    return newInstance(serviceProvider.get(), appConfigProvider.get());
  }

  public static RealDiagnosticsUploader_Factory create(Provider<DiagnosticsService> serviceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new RealDiagnosticsUploader_Factory(serviceProvider, appConfigProvider);
  }

  public static RealDiagnosticsUploader newInstance(DiagnosticsService service,
      AppConfig appConfig) {
    return new RealDiagnosticsUploader(service, appConfig);
  }
}
