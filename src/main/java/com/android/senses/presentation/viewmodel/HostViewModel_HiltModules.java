/*
 * Registers HostViewModel with Hilt: BindsModule maps it under its class-name key, and KeyModule
 * adds the same key to the key set.
 */
package com.android.senses.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class HostViewModel_HiltModules {
  private HostViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.android.senses.presentation.viewmodel.HostViewModel")
    public abstract ViewModel binds(HostViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey text above, since the map and key-set entries are matched by
      // this string.
      return "com.android.senses.presentation.viewmodel.HostViewModel";
    }
  }
}
