/*
 * Builds LoginViewModel objects for Dagger from six providers: the app Context, the Telegram and
 * subscription login use cases, the PendingLoginCode holder, the settings repository and the app
 * config. The factory keeps only the providers and does no other work. On each get it reads every
 * provider once and passes the six values, in a fixed order, to newInstance, which calls the view
 * model's constructor. Whether two view models share a PendingLoginCode or repository depends on
 * how those providers are scoped.
 */
package com.zenmeren.vpn.feature.auth;

import android.content.Context;

import com.zenmeren.vpn.core.common.AppConfig;
import com.zenmeren.vpn.domain.repository.SettingsRepository;
import com.zenmeren.vpn.domain.usecase.LoginWithSubscriptionUseCase;
import com.zenmeren.vpn.domain.usecase.LoginWithTelegramUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Context handed to the view model as its appContext argument; which Context is bound here is up
   * to the provider.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LoginWithTelegramUseCase> telegramLoginProvider;

  private final Provider<LoginWithSubscriptionUseCase> subscriptionLoginProvider;

  /**
   * Source of the PendingLoginCode; if its provider is scoped, every view model built here shares
   * the same holder, otherwise each gets its own.
   */
  private final Provider<PendingLoginCode> pendingLoginCodeProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public LoginViewModel_Factory(Provider<Context> appContextProvider,
      Provider<LoginWithTelegramUseCase> telegramLoginProvider,
      Provider<LoginWithSubscriptionUseCase> subscriptionLoginProvider,
      Provider<PendingLoginCode> pendingLoginCodeProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.telegramLoginProvider = telegramLoginProvider;
    this.subscriptionLoginProvider = subscriptionLoginProvider;
    this.pendingLoginCodeProvider = pendingLoginCodeProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public LoginViewModel get() {
    // Reads all six providers, left to right, on every call, and the order must match
    // newInstance's parameters; the types differ, so a swap would not compile.
    return newInstance(appContextProvider.get(), telegramLoginProvider.get(), subscriptionLoginProvider.get(), pendingLoginCodeProvider.get(), settingsRepositoryProvider.get(), appConfigProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<LoginWithTelegramUseCase> telegramLoginProvider,
      Provider<LoginWithSubscriptionUseCase> subscriptionLoginProvider,
      Provider<PendingLoginCode> pendingLoginCodeProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    // Returns a new factory on each call; it is not cached, unlike the parameterless factories
    // that share one instance.
    return new LoginViewModel_Factory(appContextProvider, telegramLoginProvider, subscriptionLoginProvider, pendingLoginCodeProvider, settingsRepositoryProvider, appConfigProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build the view model without going through
   * the providers.
   */
  public static LoginViewModel newInstance(Context appContext,
      LoginWithTelegramUseCase telegramLogin, LoginWithSubscriptionUseCase subscriptionLogin,
      PendingLoginCode pendingLoginCode, SettingsRepository settingsRepository, AppConfig appConfig) {
    return new LoginViewModel(appContext, telegramLogin, subscriptionLogin, pendingLoginCode, settingsRepository, appConfig);
  }
}
