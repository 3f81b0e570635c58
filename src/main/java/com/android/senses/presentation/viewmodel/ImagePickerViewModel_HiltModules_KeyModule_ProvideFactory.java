/*
 * Exposes the ImagePickerViewModel key string as a Factory; every method is static and holds no
 * state.
 */
package com.android.senses.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Class initialization of the holder runs once, so each create() call returns one shared
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method yields null; the constant returned here always passes.
    return Preconditions.checkNotNullFromProvides(ImagePickerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
