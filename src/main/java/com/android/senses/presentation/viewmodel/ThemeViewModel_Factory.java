/*
 * Creates a ThemeViewModel from a SharedPreferences provider, reading the provider afresh on every
 * get call so each call returns a new view model.
 */
package com.android.senses.presentation.viewmodel;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ThemeViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ThemeViewModel get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ThemeViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ThemeViewModel_Factory(sharedPreferencesProvider);
  }

  /**
   * Bypasses the provider when a SharedPreferences instance is already at hand; it is passed to
   * the constructor unchanged.
   */
  public static ThemeViewModel newInstance(SharedPreferences sharedPreferences) {
    return new ThemeViewModel(sharedPreferences);
  }
}
