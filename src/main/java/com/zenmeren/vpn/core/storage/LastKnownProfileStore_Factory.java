/*
 * Produces a LastKnownProfileStore from a Context provider. create() captures the provider, and
 * each get() reads the Context at that moment and passes it to newInstance(), so every call yields
 * a separate store object over that Context.
 */
package com.zenmeren.vpn.core.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastKnownProfileStore_Factory implements Factory<LastKnownProfileStore> {
  private final Provider<Context> contextProvider;

  public LastKnownProfileStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LastKnownProfileStore get() {
    return newInstance(contextProvider.get());
  }

  public static LastKnownProfileStore_Factory create(Provider<Context> contextProvider) {
    return new LastKnownProfileStore_Factory(contextProvider);
  }

  public static LastKnownProfileStore newInstance(Context context) {
    return new LastKnownProfileStore(context);
  }
}
