/*
 * Provides TunControllerRegistry objects to Dagger through a dependency-free factory. The factory
 * is a lazily created singleton, but each get constructs a separate registry, so any sharing must
 * come from how the binding is scoped.
 */
package com.zenmeren.vpn.vpn.engine.xray;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TunControllerRegistry_Factory implements Factory<TunControllerRegistry> {
  @Override
  public TunControllerRegistry get() {
    return newInstance();
  }

  public static TunControllerRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TunControllerRegistry newInstance() {
    return new TunControllerRegistry();
  }

  // Holder idiom: INSTANCE is created once, on first access, with thread safety from class
  // initialisation.
  private static final class InstanceHolder {
    private static final TunControllerRegistry_Factory INSTANCE = new TunControllerRegistry_Factory();
  }
}
