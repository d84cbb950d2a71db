/*
 * Hands Dagger new AlwaysFlowingProbe objects, each built with no arguments. Because there is
 * nothing to inject, create can reuse one factory instance for all callers.
 */
package com.zenmeren.vpn.vpn.engine;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlwaysFlowingProbe_Factory implements Factory<AlwaysFlowingProbe> {
  @Override
  public AlwaysFlowingProbe get() {
    return newInstance();
  }

  public static AlwaysFlowingProbe_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlwaysFlowingProbe newInstance() {
    return new AlwaysFlowingProbe();
  }

  // INSTANCE is created once, when this holder class is first loaded on access from create.
  private static final class InstanceHolder {
    private static final AlwaysFlowingProbe_Factory INSTANCE = new AlwaysFlowingProbe_Factory();
  }
}
