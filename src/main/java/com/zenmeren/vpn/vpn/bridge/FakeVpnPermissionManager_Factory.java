/*
 * Supplies FakeVpnPermissionManager objects to Dagger. The factory has no dependencies, so one
 * shared factory lives in a lazily initialised holder, while every get or newInstance call still
 * constructs a new manager.
 */
package com.zenmeren.vpn.vpn.bridge;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakeVpnPermissionManager_Factory implements Factory<FakeVpnPermissionManager> {
  @Override
  public FakeVpnPermissionManager get() {
    return newInstance();
  }

  public static FakeVpnPermissionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeVpnPermissionManager newInstance() {
    return new FakeVpnPermissionManager();
  }

  // Holder-class idiom: the JVM initialises INSTANCE on the first call to create, which gives
  // thread-safe lazy creation without explicit locking.
  private static final class InstanceHolder {
    private static final FakeVpnPermissionManager_Factory INSTANCE = new FakeVpnPermissionManager_Factory();
  }
}
