/*
 * Supplies SubscriptionService: get() pulls a Retrofit from the held provider, passes it to
 * NetworkModule.INSTANCE.provideSubscriptionService, and returns the result after a non-null
 * check.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.remote.api.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSubscriptionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionService get() {
    // Retrofit is resolved per call, so building this factory early does not require a Retrofit
    // until the first get().
    return provideSubscriptionService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSubscriptionServiceFactory(retrofitProvider);
  }

  public static SubscriptionService provideSubscriptionService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionService(retrofit));
  }
}
