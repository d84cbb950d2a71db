/*
 * Supplies PendingLoginCode objects through Dagger's Factory interface, from one shared factory
 * that builds a new holder on each call.
 */
package com.zenmeren.vpn.feature.auth;

import dagger.internal.Factory;

public final class PendingLoginCode_Factory implements Factory<PendingLoginCode> {
  @Override
  public PendingLoginCode get() {
    // Takes no dependencies, so each call returns a new PendingLoginCode.
    return newInstance();
  }

  public static PendingLoginCode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PendingLoginCode newInstance() {
    return new PendingLoginCode();
  }

  /**
   * Holder class delays building the shared factory until create first reads INSTANCE, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final PendingLoginCode_Factory INSTANCE = new PendingLoginCode_Factory();
  }
}
