/*
 * Makes CacheViewModel available to Hilt. BindsModule maps the class-name string to the view model
 * as a ViewModel entry, and KeyModule adds that same string to the set of known view model keys.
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

public final class CacheViewModel_HiltModules {
  private CacheViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.android.senses.presentation.viewmodel.CacheViewModel")
    public abstract ViewModel binds(CacheViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this string in step with the StringKey on binds, because the two must name the same
      // class.
      return "com.android.senses.presentation.viewmodel.CacheViewModel";
    }
  }
}
