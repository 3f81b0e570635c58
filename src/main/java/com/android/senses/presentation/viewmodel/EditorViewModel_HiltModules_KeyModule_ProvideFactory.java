/*
 * Wraps EditorViewModel's key string in a Dagger Factory<String>. create returns a single shared
 * instance, and get defers to provide, which calls KeyModule.provide and rejects a null result.
 */
package com.android.senses.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared factory lazily, the first time create touches it.
   */
  private static final class InstanceHolder {
    private static final EditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
