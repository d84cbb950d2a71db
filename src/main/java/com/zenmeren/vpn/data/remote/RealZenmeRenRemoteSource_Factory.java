package com.zenmeren.vpn.data.remote;

import com.zenmeren.vpn.data.remote.api.ZenmeRenApi;
import com.zenmeren.vpn.data.remote.api.SubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RealZenmeRenRemoteSource, combining SubscriptionService and ZenmeRenApi into
 * a new instance per get().
 */
public final class RealZenmeRenRemoteSource_Factory implements Factory<RealZenmeRenRemoteSource> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  private final Provider<ZenmeRenApi> zenmeRenApiProvider;

  public RealZenmeRenRemoteSource_Factory(Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<ZenmeRenApi> zenmeRenApiProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.zenmeRenApiProvider = zenmeRenApiProvider;
  }

  @Override
  public RealZenmeRenRemoteSource get() {
    // SubscriptionService is resolved before ZenmeRenApi; a failure in the first provider means
    // the second is never called.
    return newInstance(subscriptionServiceProvider.get(), zenmeRenApiProvider.get());
  }

  public static RealZenmeRenRemoteSource_Factory create(
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<ZenmeRenApi> zenmeRenApiProvider) {
    return new RealZenmeRenRemoteSource_Factory(subscriptionServiceProvider, zenmeRenApiProvider);
  }

  /**
   * Bypasses providers for callers that already hold both services, such as tests or manual
   * wiring.
   */
  public static RealZenmeRenRemoteSource newInstance(SubscriptionService subscriptionService,
      ZenmeRenApi zenmeRenApi) {
    return new RealZenmeRenRemoteSource(subscriptionService, zenmeRenApi);
  }
}
