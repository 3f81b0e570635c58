/*
 * Exposes CacheViewModel's key string as a Dagger Factory<String>. create returns one shared
 * instance, and both get and provide go to KeyModule.provide wrapped in a not-null check.
 */
package com.android.senses.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CacheViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning if KeyModule.provide ever gives null.
    return Preconditions.checkNotNullFromProvides(CacheViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CacheViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CacheViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
