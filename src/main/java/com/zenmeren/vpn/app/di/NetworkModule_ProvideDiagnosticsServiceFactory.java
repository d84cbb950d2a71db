/*
 * Creates the DiagnosticsService by resolving Retrofit from its provider and passing it to
 * NetworkModule.INSTANCE.provideDiagnosticsService. Retrofit is fetched on each get() call rather
 * than at construction, so the Retrofit binding is not resolved until a service is requested.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.remote.api.DiagnosticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDiagnosticsServiceFactory implements Factory<DiagnosticsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDiagnosticsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiagnosticsService get() {
    return provideDiagnosticsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDiagnosticsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDiagnosticsServiceFactory(retrofitProvider);
  }

  public static DiagnosticsService provideDiagnosticsService(Retrofit retrofit) {
    // A null service from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDiagnosticsService(retrofit));
  }
}
