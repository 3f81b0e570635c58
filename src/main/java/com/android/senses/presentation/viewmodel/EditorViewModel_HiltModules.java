/*
 * Registers EditorViewModel with Hilt. BindsModule adds the instance to the ViewModel map under
 * its class-name string, and KeyModule adds that same string to the key set, so both refer to one
 * entry.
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

public final class EditorViewModel_HiltModules {
  private EditorViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.android.senses.presentation.viewmodel.EditorViewModel")
    public abstract ViewModel binds(EditorViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this equal to the StringKey on binds, or the map and the key set will disagree.
      return "com.android.senses.presentation.viewmodel.EditorViewModel";
    }
  }
}
