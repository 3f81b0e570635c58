/*
 * A Dagger factory for MainApi: get resolves the OkHttpClient and the Gson from their providers,
 * then passes both to NetworkModule.provideMainApi, which builds Retrofit.
 */
package com.android.senses.di;

import com.android.senses.data.remote.api.MainApi;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMainApiFactory implements Factory<MainApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideMainApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MainApi get() {
    // The client is resolved before Gson, in argument order; each provider decides whether it
    // returns a shared instance or a new one.
    return provideMainApi(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideMainApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideMainApiFactory(okHttpClientProvider, gsonProvider);
  }

  public static MainApi provideMainApi(OkHttpClient okHttpClient, Gson gson) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMainApi(okHttpClient, gson));
  }
}
