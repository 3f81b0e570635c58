package com.android.senses.di;

import com.android.senses.data.db.AppDAO;
import com.android.senses.data.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomModule_ProvideYourDaoFactory implements Factory<AppDAO> {
  private final RoomModule module;
  private final Provider<AppDatabase> appDatabaseProvider;

  public RoomModule_ProvideYourDaoFactory(RoomModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppDAO get() {
    return provideYourDao(module, appDatabaseProvider.get());
  }

  public static RoomModule_ProvideYourDaoFactory create(RoomModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new RoomModule_ProvideYourDaoFactory(module, appDatabaseProvider);
  }

  public static AppDAO provideYourDao(RoomModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideYourDao(appDatabase));
  }
}
