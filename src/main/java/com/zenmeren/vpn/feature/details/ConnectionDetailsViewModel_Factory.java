/*
 * Creates ConnectionDetailsViewModel objects for the injection graph. The constructor or create
 * stores a VpnConnectionOrchestrator provider. Each get call asks that provider for an
 * orchestrator and passes it to newInstance, which calls the view model's constructor.
 */
package com.zenmeren.vpn.feature.details;

import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionDetailsViewModel_Factory implements Factory<ConnectionDetailsViewModel> {
  private final Provider<VpnConnectionOrchestrator> orchestratorProvider;

  public ConnectionDetailsViewModel_Factory(
      Provider<VpnConnectionOrchestrator> orchestratorProvider) {
    this.orchestratorProvider = orchestratorProvider;
  }

  @Override
  public ConnectionDetailsViewModel get() {
    // The orchestrator is requested on every call rather than cached here, so whether two view
    // models share one orchestrator depends only on how that provider is scoped.
    return newInstance(orchestratorProvider.get());
  }

  public static ConnectionDetailsViewModel_Factory create(
      Provider<VpnConnectionOrchestrator> orchestratorProvider) {
    return new ConnectionDetailsViewModel_Factory(orchestratorProvider);
  }

  public static ConnectionDetailsViewModel newInstance(VpnConnectionOrchestrator orchestrator) {
    return new ConnectionDetailsViewModel(orchestrator);
  }
}
