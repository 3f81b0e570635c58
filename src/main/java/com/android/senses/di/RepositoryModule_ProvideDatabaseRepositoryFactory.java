/*
 * A Dagger factory for the DatabaseRepository binding. Each get pulls a DatabaseRepositoryImpl
 * from its provider and routes it through the RepositoryModule instance given at construction,
 * whose method returns the interface-typed value. The module is held as an instance because that
 * method belongs to an instance.
 */
package com.android.senses.di;

import com.android.senses.data.repository.DatabaseRepositoryImpl;
import com.android.senses.domain.repository.DatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideDatabaseRepositoryFactory implements Factory<DatabaseRepository> {
  /**
   * Fixed in the constructor and shared by every call to get.
   */
  private final RepositoryModule module;
  private final Provider<DatabaseRepositoryImpl> databaseRepositoryImplProvider;

  public RepositoryModule_ProvideDatabaseRepositoryFactory(RepositoryModule module, Provider<DatabaseRepositoryImpl> databaseRepositoryImplProvider) {
    this.module = module;
    this.databaseRepositoryImplProvider = databaseRepositoryImplProvider;
  }

  @Override
  public DatabaseRepository get() {
    // A new request goes to the provider each time; whether the same implementation is returned
    // depends on its scope.
    return provideDatabaseRepository(module, databaseRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideDatabaseRepositoryFactory create(RepositoryModule module, Provider<DatabaseRepositoryImpl> databaseRepositoryImplProvider) {
    return new RepositoryModule_ProvideDatabaseRepositoryFactory(module, databaseRepositoryImplProvider);
  }

  public static DatabaseRepository provideDatabaseRepository(RepositoryModule instance, DatabaseRepositoryImpl databaseRepositoryImpl) {
    // A null result from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseRepository(databaseRepositoryImpl));
  }
}
