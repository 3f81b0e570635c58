/*
 * Resolves FeedRepository by passing a FeedRepositoryImpl from its provider through
 * RepositoryModule.provideFeedRepository. The static provideFeedRepository holds the null check,
 * so get and any direct caller share the same rule.
 */
package com.android.senses.di;

import com.android.senses.data.repository.FeedRepositoryImpl;
import com.android.senses.domain.repository.FeedRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final RepositoryModule module;
  private final Provider<FeedRepositoryImpl> feedRepositoryImplProvider;

  public RepositoryModule_ProvideFeedRepositoryFactory(RepositoryModule module, Provider<FeedRepositoryImpl> feedRepositoryImplProvider) {
    this.module = module;
    this.feedRepositoryImplProvider = feedRepositoryImplProvider;
  }

  @Override
  public FeedRepository get() {
    return provideFeedRepository(module, feedRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideFeedRepositoryFactory create(RepositoryModule module, Provider<FeedRepositoryImpl> feedRepositoryImplProvider) {
    return new RepositoryModule_ProvideFeedRepositoryFactory(module, feedRepositoryImplProvider);
  }

  public static FeedRepository provideFeedRepository(RepositoryModule instance, FeedRepositoryImpl feedRepositoryImpl) {
    // A null from the module method ends here with a NullPointerException instead of reaching the
    // class that asked for a FeedRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(feedRepositoryImpl));
  }
}
