/*
 * Assembles AccountRepositoryImpl from a remote source, a secure token store and a dispatcher
 * provider. create() keeps the three providers, and each get() resolves them in the order remote,
 * token store, dispatchers before newInstance() constructs a new repository from them. If an
 * earlier provider throws, the later ones are not called and no repository is made.
 */
package com.zenmeren.vpn.data.repository;

import com.zenmeren.vpn.core.common.DispatcherProvider;
import com.zenmeren.vpn.core.storage.SecureTokenStore;
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountRepositoryImpl; depends on the ZenmeRenRemoteSource abstraction, so
 * the fake or real source is chosen by the binding, not here.
 */
public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<ZenmeRenRemoteSource> remoteProvider;

  private final Provider<SecureTokenStore> tokenStoreProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  public AccountRepositoryImpl_Factory(Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.remoteProvider = remoteProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    return newInstance(remoteProvider.get(), tokenStoreProvider.get(), dispatchersProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(
      Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new AccountRepositoryImpl_Factory(remoteProvider, tokenStoreProvider, dispatchersProvider);
  }

  /**
   * This is the direct construction path that skips the providers, and callers must pass the
   * dependencies in the order the constructor takes them.
   */
  public static AccountRepositoryImpl newInstance(ZenmeRenRemoteSource remote,
      SecureTokenStore tokenStore, DispatcherProvider dispatchers) {
    return new AccountRepositoryImpl(remote, tokenStore, dispatchers);
  }
}
