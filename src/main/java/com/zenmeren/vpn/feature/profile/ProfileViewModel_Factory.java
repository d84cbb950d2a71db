/*
 * Produces ProfileViewModel from three use cases: current user, subscription and logout. Providers
 * for them are stored when the factory is built through the constructor or create. Each get call
 * resolves them and forwards the results, in that order, to newInstance, which calls the view
 * model constructor.
 */
package com.zenmeren.vpn.feature.profile;

import com.zenmeren.vpn.domain.usecase.GetCurrentUserUseCase;
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase;
import com.zenmeren.vpn.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Stored unresolved, so the use case is looked up only when a view model is actually requested.
   */
  private final Provider<GetCurrentUserUseCase> getCurrentUserProvider;

  private final Provider<GetSubscriptionUseCase> getSubscriptionProvider;

  private final Provider<LogoutUseCase> logoutProvider;

  public ProfileViewModel_Factory(Provider<GetCurrentUserUseCase> getCurrentUserProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<LogoutUseCase> logoutProvider) {
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.getSubscriptionProvider = getSubscriptionProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments resolve left to right. A failure in the current-user provider stops the
    // subscription and logout providers from being asked at all.
    return newInstance(getCurrentUserProvider.get(), getSubscriptionProvider.get(), logoutProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<GetCurrentUserUseCase> getCurrentUserProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<LogoutUseCase> logoutProvider) {
    return new ProfileViewModel_Factory(getCurrentUserProvider, getSubscriptionProvider, logoutProvider);
  }

  public static ProfileViewModel newInstance(GetCurrentUserUseCase getCurrentUserUseCase,
      GetSubscriptionUseCase getSubscriptionUseCase, LogoutUseCase logoutUseCase) {
    // Each call constructs a new ProfileViewModel; no instance is reused here.
    return new ProfileViewModel(getCurrentUserUseCase, getSubscriptionUseCase, logoutUseCase);
  }
}
