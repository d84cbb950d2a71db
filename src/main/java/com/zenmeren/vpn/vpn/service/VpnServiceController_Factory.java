/*
 * Supplies VpnServiceController instances to Dagger, building each one from a Context taken from
 * the held provider.
 */
package com.zenmeren.vpn.vpn.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnServiceController_Factory implements Factory<VpnServiceController> {
  private final Provider<Context> contextProvider;

  public VpnServiceController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnServiceController get() {
    // Each call fetches a context and constructs a new controller; this class caches no instance.
    return newInstance(contextProvider.get());
  }

  public static VpnServiceController_Factory create(Provider<Context> contextProvider) {
    return new VpnServiceController_Factory(contextProvider);
  }

  public static VpnServiceController newInstance(Context context) {
    return new VpnServiceController(context);
  }
}
