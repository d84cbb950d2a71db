/*
 * Builds GetSubscriptionUseCase objects for Dagger, taking the AccountRepository from a provider
 * and passing it to the use case's constructor.
 */
package com.zenmeren.vpn.domain.usecase;

import com.zenmeren.vpn.domain.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptionUseCase_Factory implements Factory<GetSubscriptionUseCase> {
  private final Provider<AccountRepository> accountProvider;

  public GetSubscriptionUseCase_Factory(Provider<AccountRepository> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public GetSubscriptionUseCase get() {
    // Reads the provider on every call, so whether instances share one repository depends on that
    // provider's scope.
    return newInstance(accountProvider.get());
  }

  public static GetSubscriptionUseCase_Factory create(Provider<AccountRepository> accountProvider) {
    return new GetSubscriptionUseCase_Factory(accountProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static GetSubscriptionUseCase newInstance(AccountRepository account) {
    return new GetSubscriptionUseCase(account);
  }
}
