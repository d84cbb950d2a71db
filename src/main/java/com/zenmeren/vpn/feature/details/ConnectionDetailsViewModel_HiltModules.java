/*
 * Registers ConnectionDetailsViewModel with Hilt's view-model lookup through two modules.
 * BindsModule places the injected instance in the ViewModel map under the view model's class key.
 * KeyModule adds the same class key to the key-set map. Both maps must use the same key for the
 * entry to be found.
 */
package com.zenmeren.vpn.feature.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectionDetailsViewModel_HiltModules {
  private ConnectionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectionDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectionDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectionDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true acts only as a marker value, and no other value is ever returned.
      return true;
    }
  }
}
