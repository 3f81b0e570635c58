/*
 * Builds the AppDatabase binding from an Android Context via RoomModule.provideAppDatabase. The
 * Context comes from appContextProvider on each get, and the database the module returns is
 * checked for null before it is handed out.
 */
package com.android.senses.di;

import android.content.Context;
import com.android.senses.data.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final RoomModule module;
  private final Provider<Context> appContextProvider;

  public RoomModule_ProvideAppDatabaseFactory(RoomModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Whether repeated calls yield one database or several is decided by the module method and by
    // how this binding is scoped, not by this factory.
    return provideAppDatabase(module, appContextProvider.get());
  }

  public static RoomModule_ProvideAppDatabaseFactory create(RoomModule module, Provider<Context> appContextProvider) {
    return new RoomModule_ProvideAppDatabaseFactory(module, appContextProvider);
  }

  public static AppDatabase provideAppDatabase(RoomModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(appContext));
  }
}
