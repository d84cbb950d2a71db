/*
 * Fills the orchestrator and tunRegistry fields of an already constructed ZenmeRenVpnService.
 * injectMembers takes one value from each provider and passes it to a static setter. Each setter
 * writes the field directly, so those fields must be non-private and visible from this package.
 */
package com.zenmeren.vpn.vpn.service;

import com.zenmeren.vpn.vpn.engine.xray.TunControllerRegistry;
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenmeRenVpnService_MembersInjector implements MembersInjector<ZenmeRenVpnService> {
  private final Provider<VpnConnectionOrchestrator> orchestratorProvider;

  private final Provider<TunControllerRegistry> tunRegistryProvider;

  public ZenmeRenVpnService_MembersInjector(Provider<VpnConnectionOrchestrator> orchestratorProvider,
      Provider<TunControllerRegistry> tunRegistryProvider) {
    this.orchestratorProvider = orchestratorProvider;
    this.tunRegistryProvider = tunRegistryProvider;
  }

  public static MembersInjector<ZenmeRenVpnService> create(
      Provider<VpnConnectionOrchestrator> orchestratorProvider,
      Provider<TunControllerRegistry> tunRegistryProvider) {
    return new ZenmeRenVpnService_MembersInjector(orchestratorProvider, tunRegistryProvider);
  }

  @Override
  public void injectMembers(ZenmeRenVpnService instance) {
    // The orchestrator is set before the tun registry. Each provider is queried once per
    // injection, so the service gets whatever instance that provider's scope returns.
    injectOrchestrator(instance, orchestratorProvider.get());
    injectTunRegistry(instance, tunRegistryProvider.get());
  }

  public static void injectOrchestrator(ZenmeRenVpnService instance,
      VpnConnectionOrchestrator orchestrator) {
    instance.orchestrator = orchestrator;
  }

  public static void injectTunRegistry(ZenmeRenVpnService instance,
      TunControllerRegistry tunRegistry) {
    instance.tunRegistry = tunRegistry;
  }
}
