/*
 * Builds LoginWithTelegramUseCase objects for Dagger, taking the AuthRepository from a provider
 * and passing it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithTelegramUseCase_Factory implements Factory<LoginWithTelegramUseCase> {
  private final Provider<AuthRepository> authProvider;

  public LoginWithTelegramUseCase_Factory(Provider<AuthRepository> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LoginWithTelegramUseCase get() {
    // Reads the provider on every call, so whether instances share one repository depends on that
    // provider's scope.
    return newInstance(authProvider.get());
  }

  public static LoginWithTelegramUseCase_Factory create(Provider<AuthRepository> authProvider) {
    return new LoginWithTelegramUseCase_Factory(authProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static LoginWithTelegramUseCase newInstance(AuthRepository auth) {
    return new LoginWithTelegramUseCase(auth);
  }
}
