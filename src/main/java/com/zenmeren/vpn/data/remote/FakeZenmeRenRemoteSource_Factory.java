/*
 * Supplies FakeZenmeRenRemoteSource objects with no dependencies, and each get() builds a new one
 * through newInstance().
 */
package com.zenmeren.vpn.data.remote;

import dagger.internal.Factory;

public final class FakeZenmeRenRemoteSource_Factory implements Factory<FakeZenmeRenRemoteSource> {
  @Override
  public FakeZenmeRenRemoteSource get() {
    return newInstance();
  }

  public static FakeZenmeRenRemoteSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeZenmeRenRemoteSource newInstance() {
    return new FakeZenmeRenRemoteSource();
  }

  /**
   * The holder keeps the single stateless factory, which is created on the first create() call and
   * then returned by every later call.
   */
  private static final class InstanceHolder {
    private static final FakeZenmeRenRemoteSource_Factory INSTANCE = new FakeZenmeRenRemoteSource_Factory();
  }
}
