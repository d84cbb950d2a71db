/*
 * Assembles XrayVpnEngine objects for Dagger from an XrayCore and a TunControllerRegistry, each
 * held as a stored provider. Because the core is requested through the XrayCore type, the binding
 * for that type decides which core instance the engine gets. Each get resolves both providers and
 * passes them to newInstance.
 */
package com.zenmeren.vpn.vpn.engine.xray;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class XrayVpnEngine_Factory implements Factory<XrayVpnEngine> {
  private final Provider<XrayCore> coreProvider;

  private final Provider<TunControllerRegistry> tunRegistryProvider;

  public XrayVpnEngine_Factory(Provider<XrayCore> coreProvider,
      Provider<TunControllerRegistry> tunRegistryProvider) {
    this.coreProvider = coreProvider;
    this.tunRegistryProvider = tunRegistryProvider;
  }

  @Override
  public XrayVpnEngine get() {
    // The core is resolved before the registry, and every call builds a separate engine. Any
    // sharing of the core or registry across engines is decided by the providers.
    return newInstance(coreProvider.get(), tunRegistryProvider.get());
  }

  public static XrayVpnEngine_Factory create(Provider<XrayCore> coreProvider,
      Provider<TunControllerRegistry> tunRegistryProvider) {
    return new XrayVpnEngine_Factory(coreProvider, tunRegistryProvider);
  }

  // Plain constructor call, also usable when both dependencies are already at hand.
  public static XrayVpnEngine newInstance(XrayCore core, TunControllerRegistry tunRegistry) {
    return new XrayVpnEngine(core, tunRegistry);
  }
}
