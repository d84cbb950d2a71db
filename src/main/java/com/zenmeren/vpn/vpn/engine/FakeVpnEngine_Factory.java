/*
 * Supplies FakeVpnEngine objects with no constructor dependencies. Every get goes through
 * newInstance and returns a new engine, while create returns the one shared factory.
 */
package com.zenmeren.vpn.vpn.engine;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakeVpnEngine_Factory implements Factory<FakeVpnEngine> {
  @Override
  public FakeVpnEngine get() {
    return newInstance();
  }

  public static FakeVpnEngine_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeVpnEngine newInstance() {
    return new FakeVpnEngine();
  }

  // Lazy, thread-safe singleton for the factory, initialised by the JVM on first use.
  private static final class InstanceHolder {
    private static final FakeVpnEngine_Factory INSTANCE = new FakeVpnEngine_Factory();
  }
}
