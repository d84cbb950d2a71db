package com.zenmeren.vpn.vpn.service;

import android.net.VpnService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hand-written stand-in for the base Hilt's processor would generate, since the platform
 * constructs the service and nothing else injects it.
 */
public abstract class Hilt_ZenmeRenVpnService extends VpnService implements GeneratedComponentManagerHolder {
  /**
   * Built with the service itself, so the component exists before onCreate asks for it.
   */
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Subclasses must call this before touching injected fields, since injection happens here, ahead
   * of the platform's own onCreate.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((ZenmeRenVpnService_GeneratedInjector) generatedComponent())
        .injectZenmeRenVpnService((ZenmeRenVpnService) this);
    super.onCreate();
  }
}
