/*
 * A Dagger factory for the OkHttpClient binding, built from the CustomCookieJar that its provider
 * supplies on each get.
 */
package com.android.senses.di;

import com.android.senses.data.cookie.CustomCookieJar;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Held as a provider, so the cookie jar is only obtained when a client is requested.
   */
  private final Provider<CustomCookieJar> customCookieJarProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<CustomCookieJar> customCookieJarProvider) {
    this.customCookieJarProvider = customCookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(customCookieJarProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<CustomCookieJar> customCookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(customCookieJarProvider);
  }

  public static OkHttpClient provideOkHttpClient(CustomCookieJar customCookieJar) {
    // Delegates to the module object and rejects a null result with an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(customCookieJar));
  }
}
