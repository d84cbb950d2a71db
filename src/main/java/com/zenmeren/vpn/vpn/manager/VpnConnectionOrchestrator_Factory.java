/*
 * Builds VpnConnectionOrchestrator objects for Dagger from eight collaborators: the VPN engine,
 * the profile and subscription use cases, the permission manager, the settings repository, the
 * service controller, the network monitor and the tunnel probe. Each arrives as a provider held in
 * a final field. get resolves all eight in constructor order and hands them to newInstance.
 * Callers that already hold the dependencies can use newInstance directly.
 */
package com.zenmeren.vpn.vpn.manager;

import com.zenmeren.vpn.core.network.NetworkMonitor;
import com.zenmeren.vpn.domain.repository.SettingsRepository;
import com.zenmeren.vpn.domain.usecase.GetConnectProfileUseCase;
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase;
import com.zenmeren.vpn.vpn.bridge.VpnPermissionManager;
import com.zenmeren.vpn.vpn.engine.TunnelProbe;
import com.zenmeren.vpn.vpn.engine.VpnEngine;
import com.zenmeren.vpn.vpn.service.VpnServiceController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VpnConnectionOrchestrator_Factory implements Factory<VpnConnectionOrchestrator> {
  // The engine is requested through the VpnEngine type, so the binding for that type decides which
  // engine the orchestrator drives, not this class.
  private final Provider<VpnEngine> engineProvider;

  private final Provider<GetConnectProfileUseCase> getConnectProfileProvider;

  private final Provider<GetSubscriptionUseCase> getSubscriptionProvider;

  // The permission handling instance likewise comes from the VpnPermissionManager binding.
  private final Provider<VpnPermissionManager> permissionProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<VpnServiceController> serviceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  // The probe is resolved through the TunnelProbe binding in the same way.
  private final Provider<TunnelProbe> probeProvider;

  // The constructor only stores the providers and resolves none of them, so building the factory
  // never triggers dependency creation.
  public VpnConnectionOrchestrator_Factory(Provider<VpnEngine> engineProvider,
      Provider<GetConnectProfileUseCase> getConnectProfileProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<VpnPermissionManager> permissionProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<VpnServiceController> serviceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<TunnelProbe> probeProvider) {
    this.engineProvider = engineProvider;
    this.getConnectProfileProvider = getConnectProfileProvider;
    this.getSubscriptionProvider = getSubscriptionProvider;
    this.permissionProvider = permissionProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.probeProvider = probeProvider;
  }

  @Override
  public VpnConnectionOrchestrator get() {
    // Calls every provider on each get, in the exact parameter order of the orchestrator's
    // constructor. If any provider throws, construction stops before an orchestrator exists, and
    // providers later in the list are not called.
    return newInstance(engineProvider.get(), getConnectProfileProvider.get(), getSubscriptionProvider.get(), permissionProvider.get(), settingsProvider.get(), serviceProvider.get(), networkMonitorProvider.get(), probeProvider.get());
  }

  // Wraps the providers in a new factory. Nothing is resolved until get is called.
  public static VpnConnectionOrchestrator_Factory create(Provider<VpnEngine> engineProvider,
      Provider<GetConnectProfileUseCase> getConnectProfileProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionProvider,
      Provider<VpnPermissionManager> permissionProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<VpnServiceController> serviceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<TunnelProbe> probeProvider) {
    return new VpnConnectionOrchestrator_Factory(engineProvider, getConnectProfileProvider, getSubscriptionProvider, permissionProvider, settingsProvider, serviceProvider, networkMonitorProvider, probeProvider);
  }

  // Direct constructor call with no providers involved. The argument order must match the
  // VpnConnectionOrchestrator constructor exactly.
  public static VpnConnectionOrchestrator newInstance(VpnEngine engine,
      GetConnectProfileUseCase getConnectProfile, GetSubscriptionUseCase getSubscription,
      VpnPermissionManager permissionManager, SettingsRepository settingsRepository,
      VpnServiceController serviceController, NetworkMonitor networkMonitor, TunnelProbe probe) {
    return new VpnConnectionOrchestrator(engine, getConnectProfile, getSubscription, permissionManager, settingsRepository, serviceController, networkMonitor, probe);
  }
}
