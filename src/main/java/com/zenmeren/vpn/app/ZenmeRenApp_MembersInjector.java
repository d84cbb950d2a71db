/*
 * Gives ZenmeRenApp its HiltWorkerFactory. create wraps a provider, and injectMembers fetches one
 * factory from that provider and hands it to the static writer.
 */
package com.zenmeren.vpn.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenmeRenApp_MembersInjector implements MembersInjector<ZenmeRenApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ZenmeRenApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<ZenmeRenApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ZenmeRenApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(ZenmeRenApp instance) {
    // The provider is asked only here, at injection time, not when this injector is constructed,
    // so the factory is not obtained until the app instance is injected.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Direct field write, so ZenmeRenApp.workerFactory must not be private.
   */
  public static void injectWorkerFactory(ZenmeRenApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
