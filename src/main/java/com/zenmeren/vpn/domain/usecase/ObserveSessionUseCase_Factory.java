/*
 * Builds ObserveSessionUseCase objects for Dagger, taking the AuthRepository from a provider and
 * passing it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveSessionUseCase_Factory implements Factory<ObserveSessionUseCase> {
  private final Provider<AuthRepository> authProvider;

  public ObserveSessionUseCase_Factory(Provider<AuthRepository> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public ObserveSessionUseCase get() {
    // Reads the provider on every call, so whether instances share one repository depends on that
    // provider's scope.
    return newInstance(authProvider.get());
  }

  public static ObserveSessionUseCase_Factory create(Provider<AuthRepository> authProvider) {
    return new ObserveSessionUseCase_Factory(authProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static ObserveSessionUseCase newInstance(AuthRepository auth) {
    return new ObserveSessionUseCase(auth);
  }
}
