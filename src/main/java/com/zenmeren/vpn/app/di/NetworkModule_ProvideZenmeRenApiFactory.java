/*
 * Each get() resolves Retrofit from the held provider and hands it to
 * NetworkModule.INSTANCE.provideZenmeRenApi. Whether callers share one API object therefore
 * depends on the binding's scope, not on this class, which caches nothing.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.remote.api.ZenmeRenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds ZenmeRenApi from the Retrofit instance supplied by the graph.
 */
public final class NetworkModule_ProvideZenmeRenApiFactory implements Factory<ZenmeRenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideZenmeRenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZenmeRenApi get() {
    return provideZenmeRenApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideZenmeRenApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideZenmeRenApiFactory(retrofitProvider);
  }

  public static ZenmeRenApi provideZenmeRenApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for the
    // API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideZenmeRenApi(retrofit));
  }
}
