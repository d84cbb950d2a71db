/*
 * Supplies DiagnosticsManager instances by combining a collector, an uploader and the settings
 * repository, each taken from its own provider. create() wraps the providers once, and every get()
 * asks each of them in order before passing the results to newInstance(), which constructs a new
 * manager. The uploader is requested through the DiagnosticsUploader type, so the binding that
 * feeds uploaderProvider decides whether the fake or the real uploader arrives.
 */
package com.zenmeren.vpn.core.diagnostics;

import com.zenmeren.vpn.data.diagnostics.DiagnosticsUploader;
import com.zenmeren.vpn.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsManager_Factory implements Factory<DiagnosticsManager> {
  private final Provider<DiagnosticsCollector> collectorProvider;

  private final Provider<DiagnosticsUploader> uploaderProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DiagnosticsManager_Factory(Provider<DiagnosticsCollector> collectorProvider,
      Provider<DiagnosticsUploader> uploaderProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.collectorProvider = collectorProvider;
    this.uploaderProvider = uploaderProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DiagnosticsManager get() {
    return newInstance(collectorProvider.get(), uploaderProvider.get(), settingsRepositoryProvider.get());
  }

  public static DiagnosticsManager_Factory create(Provider<DiagnosticsCollector> collectorProvider,
      Provider<DiagnosticsUploader> uploaderProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DiagnosticsManager_Factory(collectorProvider, uploaderProvider, settingsRepositoryProvider);
  }

  /**
   * This static path bypasses the providers for callers that already hold all three dependencies,
   * and it applies no scoping or caching.
   */
  public static DiagnosticsManager newInstance(DiagnosticsCollector collector,
      DiagnosticsUploader uploader, SettingsRepository settingsRepository) {
    return new DiagnosticsManager(collector, uploader, settingsRepository);
  }
}
