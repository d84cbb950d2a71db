/*
 * Supplies NoopXrayCore objects with no dependencies. create returns one shared factory, and get
 * or newInstance constructs a new core on every call.
 */
package com.zenmeren.vpn.vpn.engine.xray;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoopXrayCore_Factory implements Factory<NoopXrayCore> {
  @Override
  public NoopXrayCore get() {
    return newInstance();
  }

  public static NoopXrayCore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopXrayCore newInstance() {
    return new NoopXrayCore();
  }

  // The JVM initialises this field when the holder is first accessed from create, so the factory
  // is built lazily and only once.
  private static final class InstanceHolder {
    private static final NoopXrayCore_Factory INSTANCE = new NoopXrayCore_Factory();
  }
}
