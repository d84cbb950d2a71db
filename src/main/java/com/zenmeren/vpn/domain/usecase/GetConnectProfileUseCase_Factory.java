/*
 * Builds GetConnectProfileUseCase objects for Dagger, taking the ConnectRepository from a provider
 * and handing it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.ConnectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConnectProfileUseCase_Factory implements Factory<GetConnectProfileUseCase> {
  private final Provider<ConnectRepository> connectProvider;

  public GetConnectProfileUseCase_Factory(Provider<ConnectRepository> connectProvider) {
    this.connectProvider = connectProvider;
  }

  @Override
  public GetConnectProfileUseCase get() {
    // Asks the provider on every call, so whether use cases share one repository depends on that
    // provider's scope.
    return newInstance(connectProvider.get());
  }

  public static GetConnectProfileUseCase_Factory create(Provider<ConnectRepository> connectProvider) {
    return new GetConnectProfileUseCase_Factory(connectProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static GetConnectProfileUseCase newInstance(ConnectRepository connect) {
    return new GetConnectProfileUseCase(connect);
  }
}
