/*
 * Fills MainActivity's two injected fields from Dagger providers: injectMembers pulls one instance
 * from each provider and passes it to a static helper that assigns the matching field directly.
 * The static helpers can also be called on their own with ready-made objects.
 */
package com.zenmeren.vpn.app;

import com.zenmeren.vpn.feature.auth.PendingLoginCode;
import com.zenmeren.vpn.vpn.bridge.VpnPermissionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PendingLoginCode> pendingLoginCodeProvider;

  private final Provider<VpnPermissionController> vpnPermissionControllerProvider;

  /**
   * Only the providers are stored here; nothing is resolved until injectMembers runs. Each call
   * then asks both providers again, and the binding's scope decides whether that returns a new or
   * a shared instance.
   */
  public MainActivity_MembersInjector(Provider<PendingLoginCode> pendingLoginCodeProvider,
      Provider<VpnPermissionController> vpnPermissionControllerProvider) {
    this.pendingLoginCodeProvider = pendingLoginCodeProvider;
    this.vpnPermissionControllerProvider = vpnPermissionControllerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PendingLoginCode> pendingLoginCodeProvider,
      Provider<VpnPermissionController> vpnPermissionControllerProvider) {
    return new MainActivity_MembersInjector(pendingLoginCodeProvider, vpnPermissionControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The pending login code is set before the VPN permission controller. Both helpers write the
    // fields from outside MainActivity, so those fields cannot be private there.
    injectPendingLoginCode(instance, pendingLoginCodeProvider.get());
    injectVpnPermissionController(instance, vpnPermissionControllerProvider.get());
  }

  public static void injectPendingLoginCode(MainActivity instance,
      PendingLoginCode pendingLoginCode) {
    instance.pendingLoginCode = pendingLoginCode;
  }

  public static void injectVpnPermissionController(MainActivity instance,
      VpnPermissionController vpnPermissionController) {
    instance.vpnPermissionController = vpnPermissionController;
  }
}
