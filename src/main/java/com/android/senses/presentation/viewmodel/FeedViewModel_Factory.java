/*
 * Supplies FeedViewModel instances to the dependency graph by holding one Provider per constructor
 * argument. get() pulls a value from each provider and hands the values to newInstance, which
 * calls the FeedViewModel constructor. create() and the public constructor only store providers,
 * so no use case or view model is built until get() runs.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.comment.GetCommentsUsecase;
import com.android.senses.domain.usecases.feed.GetNewFeedUseCase;
import com.android.senses.domain.usecases.feed.GetSingleSenseUsecase;
import com.android.senses.domain.usecases.feed.GetSubscribeFeedUseCase;
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase;
import com.android.senses.domain.usecases.editor.RemoveSenseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FeedViewModel from seven providers. Each get() asks every provider again, so whether use
 * cases are shared between view models depends only on how those providers are scoped.
 */
public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<GetCommentsUsecase> getCommentsUsecaseProvider;

  private final Provider<GetSubscribeFeedUseCase> getSubscribeFeedUseCaseProvider;

  private final Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider;

  private final Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider;

  private final Provider<GetNewFeedUseCase> getNewFeedUseCaseProvider;

  private final Provider<RemoveSenseUseCase> removeSenseUseCaseProvider;

  /**
   * Supplies the Context passed as the last constructor argument; which Context arrives depends
   * only on how this provider is bound.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers and calls none of them. A null provider therefore fails only later,
   * with a NullPointerException in get().
   */
  public FeedViewModel_Factory(Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<GetSubscribeFeedUseCase> getSubscribeFeedUseCaseProvider,
      Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<GetNewFeedUseCase> getNewFeedUseCaseProvider,
      Provider<RemoveSenseUseCase> removeSenseUseCaseProvider, Provider<Context> contextProvider) {
    this.getCommentsUsecaseProvider = getCommentsUsecaseProvider;
    this.getSubscribeFeedUseCaseProvider = getSubscribeFeedUseCaseProvider;
    this.getSingleSenseUsecaseProvider = getSingleSenseUsecaseProvider;
    this.sendSenseStatUseCaseProvider = sendSenseStatUseCaseProvider;
    this.getNewFeedUseCaseProvider = getNewFeedUseCaseProvider;
    this.removeSenseUseCaseProvider = removeSenseUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor-parameter
    // order. If one throws, the later providers are not called and no view model is returned.
    return newInstance(getCommentsUsecaseProvider.get(), getSubscribeFeedUseCaseProvider.get(), getSingleSenseUsecaseProvider.get(), sendSenseStatUseCaseProvider.get(), getNewFeedUseCaseProvider.get(), removeSenseUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching, so two create() calls yield two
   * independent factories.
   */
  public static FeedViewModel_Factory create(
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<GetSubscribeFeedUseCase> getSubscribeFeedUseCaseProvider,
      Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<GetNewFeedUseCase> getNewFeedUseCaseProvider,
      Provider<RemoveSenseUseCase> removeSenseUseCaseProvider, Provider<Context> contextProvider) {
    return new FeedViewModel_Factory(getCommentsUsecaseProvider, getSubscribeFeedUseCaseProvider, getSingleSenseUsecaseProvider, sendSenseStatUseCaseProvider, getNewFeedUseCaseProvider, removeSenseUseCaseProvider, contextProvider);
  }

  /**
   * Bypasses the providers and passes its arguments straight to the constructor in unchanged
   * order, with no null checks here.
   */
  public static FeedViewModel newInstance(GetCommentsUsecase getCommentsUsecase,
      GetSubscribeFeedUseCase getSubscribeFeedUseCase,
      GetSingleSenseUsecase getSingleSenseUsecase, SendSenseStatUseCase sendSenseStatUseCase,
      GetNewFeedUseCase getNewFeedUseCase, RemoveSenseUseCase removeSenseUseCase, Context context) {
    return new FeedViewModel(getCommentsUsecase, getSubscribeFeedUseCase, getSingleSenseUsecase, sendSenseStatUseCase, getNewFeedUseCase, removeSenseUseCase, context);
  }
}
