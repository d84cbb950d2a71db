/*
 * Builds HomeViewModel from four collaborators: the VPN orchestrator, the subscription use case,
 * the update repository and the network monitor. Their providers are stored once through the
 * constructor or create. Each get call resolves all four and passes them to newInstance in the
 * same order that HomeViewModel's constructor expects.
 */
package com.zenmeren.vpn.feature.home;

import com.zenmeren.vpn.core.network.NetworkMonitor;
import com.zenmeren.vpn.domain.repository.UpdateRepository;
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase;
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * All four providers are final and held for the factory's lifetime. None of them is queried
   * until get runs.
   */
  private final Provider<VpnConnectionOrchestrator> orchestratorProvider;

  private final Provider<GetSubscriptionUseCase> getSubscriptionProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public HomeViewModel_Factory(Provider<VpnConnectionOrchestrator> orchestratorProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.orchestratorProvider = orchestratorProvider;
    this.getSubscriptionProvider = getSubscriptionProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates these arguments left to right. If, say, the update repository provider
    // throws, the network monitor provider is never called and no view model is built.
    return newInstance(orchestratorProvider.get(), getSubscriptionProvider.get(), updateRepositoryProvider.get(), networkMonitorProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<VpnConnectionOrchestrator> orchestratorProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    // Adds no validation; null providers are stored as given and fail only when get dereferences
    // them.
    return new HomeViewModel_Factory(orchestratorProvider, getSubscriptionProvider, updateRepositoryProvider, networkMonitorProvider);
  }

  public static HomeViewModel newInstance(VpnConnectionOrchestrator orchestrator,
      GetSubscriptionUseCase getSubscriptionUseCase, UpdateRepository updateRepository,
      NetworkMonitor networkMonitor) {
    // Argument order matters only as far as types allow. All four types differ, so a reordering
    // here fails to compile rather than miswiring.
    return new HomeViewModel(orchestrator, getSubscriptionUseCase, updateRepository, networkMonitor);
  }
}
