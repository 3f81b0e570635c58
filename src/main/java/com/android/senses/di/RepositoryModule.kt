/*
 * Maps each domain repository interface to its data-layer implementation in Hilt's
 * application-wide component. Each provider takes the implementation as a parameter, so Hilt
 * builds it through that class's own injectable constructor, and returns it typed as the
 * interface. Consumers then depend only on the interface. Because every provider is marked
 * @Singleton, one object per interface is kept for the application's lifetime. A new repository is
 * added with another provider of the same shape.
 */
package com.android.senses.di

import com.android.senses.data.repository.AuthorizationRepositoryImpl
import com.android.senses.data.repository.BookmarkRepositoryImpl
import com.android.senses.data.repository.CommentRepositoryImpl
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.data.repository.EditorRepositoryImpl
import com.android.senses.data.repository.EventsRepositoryImpl
import com.android.senses.data.repository.FeedRepositoryImpl
import com.android.senses.data.repository.LikeRepositoryImpl
import com.android.senses.data.repository.SearchRepositoryImpl
import com.android.senses.data.repository.SettingsRepositoryImpl
import com.android.senses.data.repository.SubcriptionRepositoryImpl
import com.android.senses.data.repository.UserRepositoryImpl
import com.android.senses.domain.repository.AuthorizationRepository
import com.android.senses.domain.repository.BookmarkRepository
import com.android.senses.domain.repository.CommentRepository
import com.android.senses.domain.repository.DatabaseRepository
import com.android.senses.domain.repository.EditorRepository
import com.android.senses.domain.repository.EventsRepository
import com.android.senses.domain.repository.FeedRepository
import com.android.senses.domain.repository.LikeRepository
import com.android.senses.domain.repository.SearchRepository
import com.android.senses.domain.repository.SettingsRepository
import com.android.senses.domain.repository.SubscriptionRepository
import com.android.senses.domain.repository.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    @Singleton
    fun provideUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository {
        return userRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideFeedRepository(feedRepositoryImpl: FeedRepositoryImpl): FeedRepository {
        return feedRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideSettingsRepository(settingsRepositoryImpl: SettingsRepositoryImpl): SettingsRepository {
        return settingsRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideAuthorizationRepository(authorizationRepositoryImpl: AuthorizationRepositoryImpl): AuthorizationRepository {
        return authorizationRepositoryImpl
    }
    @Provides
    @Singleton
    fun provideEditorRepository(editorRepositoryImpl: EditorRepositoryImpl): EditorRepository{
        return editorRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideSearchRepository(searchRepositoryImpl: SearchRepositoryImpl): SearchRepository{
        return searchRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideEventsRepository(eventsRepositoryImpl: EventsRepositoryImpl): EventsRepository{
        return eventsRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideCommentRepository(commentRepositoryImpl: CommentRepositoryImpl): CommentRepository{
        return commentRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideLikeRepository(likeRepositoryImpl: LikeRepositoryImpl): LikeRepository{
        return likeRepositoryImpl
    }

    /**
     * Hilt resolves the parameter by its declared type, SubcriptionRepositoryImpl, and hands it
     * out as SubscriptionRepository.
     */
    @Provides
    @Singleton
    fun provideSubscriptionRepository(subscriptionRepositoryImpl: SubcriptionRepositoryImpl): SubscriptionRepository{
        return subscriptionRepositoryImpl
    }
    @Provides
    @Singleton
    fun provideBookmarkRepository(bookmarkRepositoryImpl: BookmarkRepositoryImpl): BookmarkRepository {
        return bookmarkRepositoryImpl
    }

    /**
     * Same pattern as the providers above: the one DatabaseRepositoryImpl instance is exposed only
     * through the DatabaseRepository interface.
     */
    @Provides
    @Singleton
    fun provideDatabaseRepository(databaseRepositoryImpl: DatabaseRepositoryImpl): DatabaseRepository{
        return databaseRepositoryImpl
    }
}
