/*
 * Builds SplashViewModel objects for Dagger from an IsAuthenticatedUseCase and a
 * SettingsRepository, each taken from its own stored provider. The providers are kept from
 * construction and read only when get runs. Each get call asks both providers again and constructs
 * a new view model from whatever they return.
 */
package com.zenmeren.vpn.feature.splash;

import com.zenmeren.vpn.domain.repository.SettingsRepository;
import com.zenmeren.vpn.domain.usecase.IsAuthenticatedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<IsAuthenticatedUseCase> isAuthenticatedProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SplashViewModel_Factory(Provider<IsAuthenticatedUseCase> isAuthenticatedProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.isAuthenticatedProvider = isAuthenticatedProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are called on every get with nothing cached here, so whether the dependencies
    // are shared between view models depends on the providers' own bindings.
    return newInstance(isAuthenticatedProvider.get(), settingsRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<IsAuthenticatedUseCase> isAuthenticatedProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SplashViewModel_Factory(isAuthenticatedProvider, settingsRepositoryProvider);
  }

  // Static path that skips the providers, so a caller already holding both dependencies can build
  // the view model directly.
  public static SplashViewModel newInstance(IsAuthenticatedUseCase isAuthenticated,
      SettingsRepository settingsRepository) {
    return new SplashViewModel(isAuthenticated, settingsRepository);
  }
}
