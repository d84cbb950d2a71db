/*
 * Builds ConnectRepositoryImpl objects from the remote source, the secure token store, the
 * last-known profile store and the dispatcher provider. create() wraps four providers, and get()
 * asks them in that order, so a failure in one stops the later ones; newInstance() then constructs
 * a new repository on each call. The remote source arrives through the ZenmeRenRemoteSource type,
 * so the binding behind remoteProvider, not this factory, decides between the fake and the real
 * source.
 */
package com.zenmeren.vpn.data.repository;

import com.zenmeren.vpn.core.common.DispatcherProvider;
import com.zenmeren.vpn.core.storage.LastKnownProfileStore;
import com.zenmeren.vpn.core.storage.SecureTokenStore;
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectRepositoryImpl_Factory implements Factory<ConnectRepositoryImpl> {
  private final Provider<ZenmeRenRemoteSource> remoteProvider;

  private final Provider<SecureTokenStore> tokenStoreProvider;

  private final Provider<LastKnownProfileStore> lastKnownProfileProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  public ConnectRepositoryImpl_Factory(Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<LastKnownProfileStore> lastKnownProfileProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.remoteProvider = remoteProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.lastKnownProfileProvider = lastKnownProfileProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ConnectRepositoryImpl get() {
    return newInstance(remoteProvider.get(), tokenStoreProvider.get(), lastKnownProfileProvider.get(), dispatchersProvider.get());
  }

  public static ConnectRepositoryImpl_Factory create(
      Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<LastKnownProfileStore> lastKnownProfileProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new ConnectRepositoryImpl_Factory(remoteProvider, tokenStoreProvider, lastKnownProfileProvider, dispatchersProvider);
  }

  /**
   * A caller that already holds all four dependencies can build the repository here without
   * providers, and no scoping or caching applies on this path.
   */
  public static ConnectRepositoryImpl newInstance(ZenmeRenRemoteSource remote,
      SecureTokenStore tokenStore, LastKnownProfileStore lastKnownProfileStore,
      DispatcherProvider dispatchers) {
    return new ConnectRepositoryImpl(remote, tokenStore, lastKnownProfileStore, dispatchers);
  }
}
