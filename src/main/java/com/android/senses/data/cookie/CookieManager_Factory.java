/*
 * Builds CookieManager objects for Dagger's dependency graph: get asks the stored provider for a
 * SharedPreferences and passes it to newInstance, which calls the CookieManager constructor;
 * create is the static way to make the factory.
 */
package com.android.senses.data.cookie;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieManager_Factory implements Factory<CookieManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CookieManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CookieManager get() {
    // Nothing is cached here, so each get call queries the provider again and constructs a new
    // CookieManager.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static CookieManager_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CookieManager_Factory(sharedPreferencesProvider);
  }

  public static CookieManager newInstance(SharedPreferences sharedPreferences) {
    return new CookieManager(sharedPreferences);
  }
}
