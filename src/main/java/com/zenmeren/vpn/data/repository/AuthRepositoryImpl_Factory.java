/*
 * Creates AuthRepositoryImpl objects from four dependencies: the remote source abstraction, the
 * secure token store, the last-known profile store and the dispatcher provider. create() records
 * the providers, and get() pulls one value from each in that order and forwards them to
 * newInstance(), which returns a new repository each time. ConnectRepositoryImpl_Factory takes the
 * same four dependencies in the same order, so under scoped bindings both repositories receive the
 * same store objects.
 */
package com.zenmeren.vpn.data.repository;

import com.zenmeren.vpn.core.common.DispatcherProvider;
import com.zenmeren.vpn.core.storage.LastKnownProfileStore;
import com.zenmeren.vpn.core.storage.SecureTokenStore;
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<ZenmeRenRemoteSource> remoteProvider;

  private final Provider<SecureTokenStore> tokenStoreProvider;

  private final Provider<LastKnownProfileStore> lastKnownProfileProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  public AuthRepositoryImpl_Factory(Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<LastKnownProfileStore> lastKnownProfileProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.remoteProvider = remoteProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.lastKnownProfileProvider = lastKnownProfileProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(remoteProvider.get(), tokenStoreProvider.get(), lastKnownProfileProvider.get(), dispatchersProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<ZenmeRenRemoteSource> remoteProvider,
      Provider<SecureTokenStore> tokenStoreProvider,
      Provider<LastKnownProfileStore> lastKnownProfileProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new AuthRepositoryImpl_Factory(remoteProvider, tokenStoreProvider, lastKnownProfileProvider, dispatchersProvider);
  }

  /**
   * Argument order mirrors the constructor, and the two store parameters cannot be swapped by
   * mistake because SecureTokenStore and LastKnownProfileStore are different types.
   */
  public static AuthRepositoryImpl newInstance(ZenmeRenRemoteSource remote,
      SecureTokenStore tokenStore, LastKnownProfileStore lastKnownProfileStore,
      DispatcherProvider dispatchers) {
    return new AuthRepositoryImpl(remote, tokenStore, lastKnownProfileStore, dispatchers);
  }
}
