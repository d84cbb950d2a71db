/*
 * Assembles SettingsViewModel from five inputs: an Android Context, the settings and update
 * repositories, the diagnostics manager and the app config. The constructor or create keeps a
 * provider for each. Every get call resolves all five and passes them to newInstance in
 * constructor order. newInstance can also be called directly with ready objects, bypassing
 * providers.
 */
package com.zenmeren.vpn.feature.settings;

import android.content.Context;

import com.zenmeren.vpn.core.common.AppConfig;
import com.zenmeren.vpn.core.diagnostics.DiagnosticsManager;
import com.zenmeren.vpn.domain.repository.SettingsRepository;
import com.zenmeren.vpn.domain.repository.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * This provider supplies an Android Context, which newInstance passes on as the appContext
   * argument.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Parameter order here must match create and get. Context, repositories, manager and config are
   * distinct types, so mismatches surface at compile time.
   */
  public SettingsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public SettingsViewModel get() {
    // All five providers are queried anew per call, left to right. If the diagnostics manager
    // provider throws, the app config provider is skipped and no view model results.
    return newInstance(appContextProvider.get(), settingsRepositoryProvider.get(), updateRepositoryProvider.get(), diagnosticsManagerProvider.get(), appConfigProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<AppConfig> appConfigProvider) {
    // Passes providers through unchanged without null checks; a missing one fails only later, in
    // get.
    return new SettingsViewModel_Factory(appContextProvider, settingsRepositoryProvider, updateRepositoryProvider, diagnosticsManagerProvider, appConfigProvider);
  }

  public static SettingsViewModel newInstance(Context appContext,
      SettingsRepository settingsRepository, UpdateRepository updateRepository,
      DiagnosticsManager diagnosticsManager, AppConfig appConfig) {
    // Builds a fresh SettingsViewModel on every call; nothing is cached.
    return new SettingsViewModel(appContext, settingsRepository, updateRepository, diagnosticsManager, appConfig);
  }
}
