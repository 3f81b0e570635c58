/*
 * Dagger calls this factory to obtain the SharedPreferences binding. get pulls the application
 * context from its provider and delegates to LocalStoreModule through the static
 * provideSharedPreferences.
 */
package com.android.senses.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * Held as a provider rather than a context, so the context is resolved only when get is called.
   */
  private final Provider<Context> contextProvider;

  public LocalStoreModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static LocalStoreModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new LocalStoreModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // INSTANCE is the Kotlin object's single instance; checkNotNullFromProvides throws if the
    // module method returns null.
    return Preconditions.checkNotNullFromProvides(LocalStoreModule.INSTANCE.provideSharedPreferences(context));
  }
}
