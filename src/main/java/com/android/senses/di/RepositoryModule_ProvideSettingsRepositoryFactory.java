/*
 * Gives the graph a SettingsRepository built by RepositoryModule.provideSettingsRepository from a
 * SettingsRepositoryImpl. The module and provider are fixed at construction. Each get resolves the
 * implementation, calls the module method and checks the outcome for null before returning it.
 */
package com.android.senses.di;

import com.android.senses.data.repository.SettingsRepositoryImpl;
import com.android.senses.domain.repository.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final RepositoryModule module;
  private final Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(RepositoryModule module, Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider) {
    this.module = module;
    this.settingsRepositoryImplProvider = settingsRepositoryImplProvider;
  }

  @Override
  public SettingsRepository get() {
    // The implementation is obtained first, so any failure inside its provider surfaces before the
    // module method runs.
    return provideSettingsRepository(module, settingsRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideSettingsRepositoryFactory create(RepositoryModule module, Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(module, settingsRepositoryImplProvider);
  }

  public static SettingsRepository provideSettingsRepository(RepositoryModule instance, SettingsRepositoryImpl settingsRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(settingsRepositoryImpl));
  }
}
