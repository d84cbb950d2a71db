/*
 * Resolves the DiagnosticsUploader binding by handing the fake and real uploader providers,
 * unresolved, to DataModule.Companion.provideDiagnosticsUploader, which returns the implementation
 * to use. Only Provider handles are passed, so neither uploader is constructed in this class; only
 * the one the module calls get() on is built. The result is null-checked before it reaches the
 * graph.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.diagnostics.DiagnosticsUploader;
import com.zenmeren.vpn.data.diagnostics.FakeDiagnosticsUploader;
import com.zenmeren.vpn.data.diagnostics.RealDiagnosticsUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideDiagnosticsUploaderFactory implements Factory<DiagnosticsUploader> {
  private final Provider<FakeDiagnosticsUploader> fakeProvider;

  private final Provider<RealDiagnosticsUploader> realProvider;

  public DataModule_Companion_ProvideDiagnosticsUploaderFactory(
      Provider<FakeDiagnosticsUploader> fakeProvider,
      Provider<RealDiagnosticsUploader> realProvider) {
    this.fakeProvider = fakeProvider;
    this.realProvider = realProvider;
  }

  @Override
  public DiagnosticsUploader get() {
    // Passes the stored providers rather than instances, so each get() leaves construction to the
    // module.
    return provideDiagnosticsUploader(fakeProvider, realProvider);
  }

  public static DataModule_Companion_ProvideDiagnosticsUploaderFactory create(
      Provider<FakeDiagnosticsUploader> fakeProvider,
      Provider<RealDiagnosticsUploader> realProvider) {
    return new DataModule_Companion_ProvideDiagnosticsUploaderFactory(fakeProvider, realProvider);
  }

  public static DiagnosticsUploader provideDiagnosticsUploader(
      Provider<FakeDiagnosticsUploader> fakeProvider,
      Provider<RealDiagnosticsUploader> realProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideDiagnosticsUploader(fakeProvider, realProvider));
  }
}
