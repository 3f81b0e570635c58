/*
 * Supplies CustomCookieJar objects to Dagger by getting a CookieManager from the held provider and
 * passing it through newInstance to the CustomCookieJar constructor.
 */
package com.android.senses.data.cookie;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomCookieJar_Factory implements Factory<CustomCookieJar> {
  private final Provider<CookieManager> cookieManagerProvider;

  public CustomCookieJar_Factory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CustomCookieJar get() {
    // The provider is queried on every call and nothing is kept, so each jar wraps whatever
    // CookieManager the provider returns at that moment.
    return newInstance(cookieManagerProvider.get());
  }

  public static CustomCookieJar_Factory create(Provider<CookieManager> cookieManagerProvider) {
    return new CustomCookieJar_Factory(cookieManagerProvider);
  }

  public static CustomCookieJar newInstance(CookieManager cookieManager) {
    return new CustomCookieJar(cookieManager);
  }
}
