/*
 * Builds LogoutUseCase objects for Dagger, taking the AuthRepository from a provider and passing
 * it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AuthRepository> authProvider;

  public LogoutUseCase_Factory(Provider<AuthRepository> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Reads the provider on every call, so whether instances share one repository depends on its
    // scope.
    return newInstance(authProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<AuthRepository> authProvider) {
    return new LogoutUseCase_Factory(authProvider);
  }

  /**
   * Builds directly from a repository the caller already holds.
   */
  public static LogoutUseCase newInstance(AuthRepository auth) {
    return new LogoutUseCase(auth);
  }
}
