/*
 * Assigns MainActivity's cookieManager and sharedPreferences fields from Dagger providers. create
 * wraps the two providers; injectMembers pulls one value from each and hands it to the static
 * setters, which write the fields directly.
 */
package com.android.senses;

import android.content.SharedPreferences;

import com.android.senses.data.cookie.CookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(cookieManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider again, so whether a fresh object results depends on that
    // binding's scope; cookieManager is set before sharedPreferences.
    injectCookieManager(instance, cookieManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Plain field write, so the field must be visible from this package; a null argument is stored
  // as is.
  public static void injectCookieManager(MainActivity instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
