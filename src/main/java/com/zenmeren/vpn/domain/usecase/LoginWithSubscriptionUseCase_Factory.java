/*
 * Builds LoginWithSubscriptionUseCase objects for Dagger, taking the AuthRepository from a
 * provider and passing it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithSubscriptionUseCase_Factory implements Factory<LoginWithSubscriptionUseCase> {
  private final Provider<AuthRepository> authProvider;

  public LoginWithSubscriptionUseCase_Factory(Provider<AuthRepository> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LoginWithSubscriptionUseCase get() {
    // Reads the provider on every call, so whether instances share one repository depends on that
    // provider's scope.
    return newInstance(authProvider.get());
  }

  public static LoginWithSubscriptionUseCase_Factory create(Provider<AuthRepository> authProvider) {
    return new LoginWithSubscriptionUseCase_Factory(authProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static LoginWithSubscriptionUseCase newInstance(AuthRepository auth) {
    return new LoginWithSubscriptionUseCase(auth);
  }
}
