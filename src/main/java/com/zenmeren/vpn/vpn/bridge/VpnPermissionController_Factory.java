/*
 * Supplies VpnPermissionController objects to Dagger with no dependencies. create always returns
 * the single cached factory, and each get builds a new controller through newInstance.
 */
package com.zenmeren.vpn.vpn.bridge;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VpnPermissionController_Factory implements Factory<VpnPermissionController> {
  @Override
  public VpnPermissionController get() {
    return newInstance();
  }

  public static VpnPermissionController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VpnPermissionController newInstance() {
    return new VpnPermissionController();
  }

  // The nested class delays creating the shared factory until create first touches it, relying on
  // JVM class initialisation for thread safety.
  private static final class InstanceHolder {
    private static final VpnPermissionController_Factory INSTANCE = new VpnPermissionController_Factory();
  }
}
