/*
 * Adds DiagnosticsViewModel to Hilt's view-model maps. BindsModule maps the class key to the
 * injected instance typed as ViewModel. KeyModule maps the same class key to true in the key set.
 * Private constructors keep these holders from being instantiated.
 */
package com.zenmeren.vpn.feature.diagnostics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiagnosticsViewModel_HiltModules {
  private DiagnosticsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiagnosticsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiagnosticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiagnosticsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True is a fixed marker; the map key carries the registration.
      return true;
    }
  }
}
