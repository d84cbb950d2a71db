/*
 * Chooses the TunnelProbe by handing VpnModule.Companion.provideTunnelProbe two unresolved
 * providers, one for AlwaysFlowingProbe and one for SocksTunnelProbe. It returns the probe the
 * module gives back after a non-null check. Only Provider handles cross into the module, so
 * neither probe is built here unless the module asks its provider.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.vpn.engine.AlwaysFlowingProbe;
import com.zenmeren.vpn.vpn.engine.SocksTunnelProbe;
import com.zenmeren.vpn.vpn.engine.TunnelProbe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnModule_Companion_ProvideTunnelProbeFactory implements Factory<TunnelProbe> {
  /**
   * The field names fake and real pair with AlwaysFlowingProbe and SocksTunnelProbe respectively;
   * keep that pairing when editing the argument order.
   */
  private final Provider<AlwaysFlowingProbe> fakeProvider;

  private final Provider<SocksTunnelProbe> realProvider;

  public VpnModule_Companion_ProvideTunnelProbeFactory(Provider<AlwaysFlowingProbe> fakeProvider,
      Provider<SocksTunnelProbe> realProvider) {
    this.fakeProvider = fakeProvider;
    this.realProvider = realProvider;
  }

  @Override
  public TunnelProbe get() {
    return provideTunnelProbe(fakeProvider, realProvider);
  }

  public static VpnModule_Companion_ProvideTunnelProbeFactory create(
      Provider<AlwaysFlowingProbe> fakeProvider, Provider<SocksTunnelProbe> realProvider) {
    return new VpnModule_Companion_ProvideTunnelProbeFactory(fakeProvider, realProvider);
  }

  public static TunnelProbe provideTunnelProbe(Provider<AlwaysFlowingProbe> fakeProvider,
      Provider<SocksTunnelProbe> realProvider) {
    return Preconditions.checkNotNullFromProvides(VpnModule.Companion.provideTunnelProbe(fakeProvider, realProvider));
  }
}
