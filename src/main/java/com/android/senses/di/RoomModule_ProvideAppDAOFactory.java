/*
 * Obtains AppDAO from an AppDatabase by way of RoomModule.provideAppDAO. get first resolves the
 * database from appDatabaseProvider, so a database must be obtainable before any DAO can be
 * produced. A null DAO from the module throws a NullPointerException.
 */
package com.android.senses.di;

import com.android.senses.data.db.AppDAO;
import com.android.senses.data.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomModule_ProvideAppDAOFactory implements Factory<AppDAO> {
  private final RoomModule module;
  private final Provider<AppDatabase> appDatabaseProvider;

  public RoomModule_ProvideAppDAOFactory(RoomModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppDAO get() {
    return provideAppDAO(module, appDatabaseProvider.get());
  }

  public static RoomModule_ProvideAppDAOFactory create(RoomModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new RoomModule_ProvideAppDAOFactory(module, appDatabaseProvider);
  }

  public static AppDAO provideAppDAO(RoomModule instance, AppDatabase appDatabase) {
    // Same path as get minus the provider lookup, for callers that already hold the database.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDAO(appDatabase));
  }
}
