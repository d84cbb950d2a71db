/*
 * Supplies DiagnosticsViewModel instances to the injection graph. An orchestrator provider is
 * stored at construction, either directly or through create. Each get call obtains an orchestrator
 * from it and hands it to newInstance, which invokes the view model's constructor.
 */
package com.zenmeren.vpn.feature.diagnostics;

import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsViewModel_Factory implements Factory<DiagnosticsViewModel> {
  private final Provider<VpnConnectionOrchestrator> orchestratorProvider;

  public DiagnosticsViewModel_Factory(
      Provider<VpnConnectionOrchestrator> orchestratorProvider) {
    this.orchestratorProvider = orchestratorProvider;
  }

  @Override
  public DiagnosticsViewModel get() {
    return newInstance(orchestratorProvider.get());
  }

  public static DiagnosticsViewModel_Factory create(
      Provider<VpnConnectionOrchestrator> orchestratorProvider) {
    return new DiagnosticsViewModel_Factory(orchestratorProvider);
  }

  /**
   * Takes a ready orchestrator, so callers holding one can build the view model without any
   * provider.
   */
  public static DiagnosticsViewModel newInstance(VpnConnectionOrchestrator orchestrator) {
    return new DiagnosticsViewModel(orchestrator);
  }
}
