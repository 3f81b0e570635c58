/*
 * Registers AuthViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a ViewModel map under its class-name key, and KeyModule adds the same class-name
 * string to the key set.
 */
package com.android.senses.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.android.senses.presentation.viewmodel.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must stay identical to the StringKey above so that the key set and the map
      // agree.
      return "com.android.senses.presentation.viewmodel.AuthViewModel";
    }
  }
}
