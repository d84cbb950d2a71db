/*
 * Selects the VpnEngine by passing unresolved providers for FakeVpnEngine and XrayVpnEngine to
 * VpnModule.Companion.provideVpnEngine and returning its choice after a null check. Because
 * providers are held, an engine is built only when the module calls get() on it, so this class
 * never constructs the unused engine.
 */
package com.zenmeren.vpn.app.di;

import com.zenmeren.vpn.vpn.engine.FakeVpnEngine;
import com.zenmeren.vpn.vpn.engine.VpnEngine;
import com.zenmeren.vpn.vpn.engine.xray.XrayVpnEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnModule_Companion_ProvideVpnEngineFactory implements Factory<VpnEngine> {
  private final Provider<FakeVpnEngine> fakeProvider;

  private final Provider<XrayVpnEngine> realProvider;

  public VpnModule_Companion_ProvideVpnEngineFactory(Provider<FakeVpnEngine> fakeProvider,
      Provider<XrayVpnEngine> realProvider) {
    this.fakeProvider = fakeProvider;
    this.realProvider = realProvider;
  }

  @Override
  public VpnEngine get() {
    return provideVpnEngine(fakeProvider, realProvider);
  }

  public static VpnModule_Companion_ProvideVpnEngineFactory create(
      Provider<FakeVpnEngine> fakeProvider, Provider<XrayVpnEngine> realProvider) {
    return new VpnModule_Companion_ProvideVpnEngineFactory(fakeProvider, realProvider);
  }

  public static VpnEngine provideVpnEngine(Provider<FakeVpnEngine> fakeProvider,
      Provider<XrayVpnEngine> realProvider) {
    // Throws a NullPointerException if the module returns null instead of an engine.
    return Preconditions.checkNotNullFromProvides(VpnModule.Companion.provideVpnEngine(fakeProvider, realProvider));
  }
}
