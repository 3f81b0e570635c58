/*
 * A Hilt module that builds the network stack in order. A Gson instance, and an OkHttpClient that
 * keeps its cookies in CustomCookieJar, both feed the Retrofit builder, which creates the MainApi
 * implementation. All three are singletons, so every repository shares one client and one cookie
 * jar.
 */
package com.android.senses.di

import com.android.senses.data.cookie.CustomCookieJar
import com.android.senses.data.remote.api.MainApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * The server the API and the media paths resolve against: the system property
     * "senses.base_url", else the stub server on this machine.
     */
    val BASE_URL: String = System.getProperty("senses.base_url") ?: "http://localhost:8080/"

    /**
     * A Gson with default settings, so JSON field names must match the model property names unless
     * the models say otherwise.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideOkHttpClient(customCookieJar: CustomCookieJar): OkHttpClient =
        OkHttpClient.Builder().cookieJar(customCookieJar).build()

    /**
     * BASE_URL is fixed when the object first loads, so setting the property later has no effect.
     * Retrofit requires the base URL to end with '/', and building throws otherwise.
     */
    @Provides
    @Singleton
    fun provideMainApi(okHttpClient: OkHttpClient, gson: Gson): MainApi =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(MainApi::class.java)
}
