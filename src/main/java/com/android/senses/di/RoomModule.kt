/*
 * Gives Hilt the app's Room storage: one AppDatabase built from the application context, and the
 * AppDAO taken from it. Because the builder uses fallbackToDestructiveMigration, a schema version
 * change with no matching migration drops and recreates the tables instead of failing. Stored data
 * is lost when that happens.
 */
package com.android.senses.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.senses.data.db.AppDAO
import com.android.senses.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RoomModule {
    /**
     * One AppDatabase for the whole app. The database file is "user_data" in the app context.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext appContext: Context) =
        Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "user_data"
        ).addCallback(
            object : RoomDatabase.Callback() {
                // Both callbacks only call super, so creating or opening the database does nothing
                // extra.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                }
            }
        ).fallbackToDestructiveMigration().build()


    /**
     * The DAO comes from the one AppDatabase instance.
     */
    @Provides
    fun provideAppDAO(appDatabase: AppDatabase): AppDAO {
        // This provider has no scope, so getDAO runs again for each injection, always on the
        // single database.
        return appDatabase.getDAO()
    }
}
