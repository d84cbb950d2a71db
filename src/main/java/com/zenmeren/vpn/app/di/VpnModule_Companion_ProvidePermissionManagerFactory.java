/*
 * Builds the VpnPermissionManager from an Android Context and a VpnPermissionController, both
 * resolved from providers when get() runs and then passed to
 * VpnModule.Companion.providePermissionManager. Unlike the factories that choose between fake and
 * real, both dependencies are resolved on every call, so both bindings must be satisfiable for any
 * get() to succeed.
 */
package com.zenmeren.vpn.app.di;

import android.content.Context;

import com.zenmeren.vpn.vpn.bridge.VpnPermissionController;
import com.zenmeren.vpn.vpn.bridge.VpnPermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnModule_Companion_ProvidePermissionManagerFactory implements Factory<VpnPermissionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<VpnPermissionController> controllerProvider;

  public VpnModule_Companion_ProvidePermissionManagerFactory(
      Provider<Context> contextProvider, Provider<VpnPermissionController> controllerProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public VpnPermissionManager get() {
    // Context is resolved before the controller, because Java evaluates arguments from left to
    // right.
    return providePermissionManager(contextProvider.get(), controllerProvider.get());
  }

  public static VpnModule_Companion_ProvidePermissionManagerFactory create(
      Provider<Context> contextProvider, Provider<VpnPermissionController> controllerProvider) {
    return new VpnModule_Companion_ProvidePermissionManagerFactory(contextProvider, controllerProvider);
  }

  public static VpnPermissionManager providePermissionManager(Context context,
      VpnPermissionController controller) {
    // A null manager from the module throws here.
    return Preconditions.checkNotNullFromProvides(VpnModule.Companion.providePermissionManager(context, controller));
  }
}
