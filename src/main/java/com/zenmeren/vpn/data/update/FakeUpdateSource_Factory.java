/*
 * Supplies FakeUpdateSource objects through Dagger's Factory interface, from one shared factory
 * that builds a new object on each call.
 */
package com.zenmeren.vpn.data.update;

import dagger.internal.Factory;

public final class FakeUpdateSource_Factory implements Factory<FakeUpdateSource> {
  @Override
  public FakeUpdateSource get() {
    // Takes no dependencies, so each call returns a new FakeUpdateSource.
    return newInstance();
  }

  public static FakeUpdateSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeUpdateSource newInstance() {
    return new FakeUpdateSource();
  }

  /**
   * Holder class delays building the shared factory until create first reads INSTANCE, and JVM
   * class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final FakeUpdateSource_Factory INSTANCE = new FakeUpdateSource_Factory();
  }
}
