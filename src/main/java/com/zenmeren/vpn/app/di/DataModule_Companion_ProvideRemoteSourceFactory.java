/*
 * get() forwards both held providers to DataModule.Companion.provideRemoteSource and returns the
 * module's pick after a non-null check. This class creates no instance of either source, so
 * construction cost and any side effects happen only for the provider the module resolves.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.data.remote.FakeZenmeRenRemoteSource;
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource;
import com.zenmeren.vpn.data.remote.RealZenmeRenRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ZenmeRenRemoteSource that keeps the fake and real sources behind providers, leaving
 * the choice to the module.
 */
public final class DataModule_Companion_ProvideRemoteSourceFactory implements Factory<ZenmeRenRemoteSource> {
  /**
   * Provider handles are kept rather than instances, so a source the module never asks for is
   * never built.
   */
  private final Provider<FakeZenmeRenRemoteSource> fakeProvider;

  private final Provider<RealZenmeRenRemoteSource> realProvider;

  public DataModule_Companion_ProvideRemoteSourceFactory(
      Provider<FakeZenmeRenRemoteSource> fakeProvider,
      Provider<RealZenmeRenRemoteSource> realProvider) {
    this.fakeProvider = fakeProvider;
    this.realProvider = realProvider;
  }

  @Override
  public ZenmeRenRemoteSource get() {
    return provideRemoteSource(fakeProvider, realProvider);
  }

  public static DataModule_Companion_ProvideRemoteSourceFactory create(
      Provider<FakeZenmeRenRemoteSource> fakeProvider,
      Provider<RealZenmeRenRemoteSource> realProvider) {
    return new DataModule_Companion_ProvideRemoteSourceFactory(fakeProvider, realProvider);
  }

  public static ZenmeRenRemoteSource provideRemoteSource(
      Provider<FakeZenmeRenRemoteSource> fakeProvider,
      Provider<RealZenmeRenRemoteSource> realProvider) {
    // A null return from the module shows up here as a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideRemoteSource(fakeProvider, realProvider));
  }
}
