/*
 * A Hilt module installed in the app-wide component; it supplies the single SharedPreferences
 * instance.
 */
package com.android.senses.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocalStoreModule {
    /**
     * One preferences file holds the cookies, the auth flag and the theme.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("senses_prefs", Context.MODE_PRIVATE)
}
