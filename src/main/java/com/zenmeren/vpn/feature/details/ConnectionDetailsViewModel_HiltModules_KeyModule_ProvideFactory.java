/*
 * Wraps KeyModule.provide in a Factory of Boolean so the key-set entry can be supplied on demand.
 * The create method hands out one shared instance from InstanceHolder. The get method delegates to
 * the static provide, which always yields true.
 */
package com.zenmeren.vpn.feature.details;

import dagger.internal.Factory;

public final class ConnectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization builds this instance once, on first use of create, even under
     * concurrent calls.
     */
    private static final ConnectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
