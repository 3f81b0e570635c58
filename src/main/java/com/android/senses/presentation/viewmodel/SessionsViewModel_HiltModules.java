/*
 * Registers SessionsViewModel with Hilt's view-model lookup: BindsModule puts it into a ViewModel
 * map under its class-name key, and KeyModule adds that same key to a string set, so the two
 * literals must stay identical.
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

public final class SessionsViewModel_HiltModules {
  /**
   * Only a holder for the two nested modules and never instantiated.
   */
  private SessionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.android.senses.presentation.viewmodel.SessionsViewModel")
    public abstract ViewModel binds(SessionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.android.senses.presentation.viewmodel.SessionsViewModel";
    }
  }
}
