/*
 * Builds the UpdateSource binding by passing unresolved fake and real update-source providers to
 * DataModule.Companion.provideUpdateSource and returning the implementation it selects. Nothing is
 * cached, so every get() asks the module again, and a null answer throws.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.update.FakeUpdateSource;
import com.zenmeren.vpn.data.update.RealUpdateSource;
import com.zenmeren.vpn.data.update.UpdateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideUpdateSourceFactory implements Factory<UpdateSource> {
  private final Provider<FakeUpdateSource> fakeProvider;

  private final Provider<RealUpdateSource> realProvider;

  public DataModule_Companion_ProvideUpdateSourceFactory(
      Provider<FakeUpdateSource> fakeProvider, Provider<RealUpdateSource> realProvider) {
    this.fakeProvider = fakeProvider;
    this.realProvider = realProvider;
  }

  @Override
  public UpdateSource get() {
    return provideUpdateSource(fakeProvider, realProvider);
  }

  /**
   * create only wraps the constructor with the same two providers.
   */
  public static DataModule_Companion_ProvideUpdateSourceFactory create(
      Provider<FakeUpdateSource> fakeProvider, Provider<RealUpdateSource> realProvider) {
    return new DataModule_Companion_ProvideUpdateSourceFactory(fakeProvider, realProvider);
  }

  /**
   * Static, so it runs without a factory instance; it does not call get() on either provider
   * itself.
   */
  public static UpdateSource provideUpdateSource(Provider<FakeUpdateSource> fakeProvider,
      Provider<RealUpdateSource> realProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideUpdateSource(fakeProvider, realProvider));
  }
}
