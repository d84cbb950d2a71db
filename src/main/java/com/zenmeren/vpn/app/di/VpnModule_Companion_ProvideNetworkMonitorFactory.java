package com.zenmeren.vpn.app.di;

import android.content.Context;

import com.zenmeren.vpn.core.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnModule_Companion_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public VpnModule_Companion_ProvideNetworkMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(contextProvider.get());
  }

  public static VpnModule_Companion_ProvideNetworkMonitorFactory create(
      Provider<Context> contextProvider) {
    return new VpnModule_Companion_ProvideNetworkMonitorFactory(contextProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(Context context) {
    return Preconditions.checkNotNullFromProvides(VpnModule.Companion.provideNetworkMonitor(context));
  }
}
