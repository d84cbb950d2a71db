/*
 * Supplies UpdateService by resolving Retrofit at get() time and delegating to
 * NetworkModule.INSTANCE.provideUpdateService. Each get() runs the module method again, because
 * the factory keeps no result.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.remote.api.UpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUpdateServiceFactory implements Factory<UpdateService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUpdateServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateService get() {
    return provideUpdateService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUpdateServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUpdateServiceFactory(retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit, so a caller that holds one can skip the provider; a null
   * service throws.
   */
  public static UpdateService provideUpdateService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUpdateService(retrofit));
  }
}
