/*
 * Builds SearchViewModel instances from eleven Provider handles. Ten are use cases for the new,
 * popular, discussion and tag feeds, bookmarks, user and tag search, user hints, comments and
 * sense statistics; the last is an Android Context. create wraps the providers once. Each get
 * resolves all eleven in declaration order and passes them to newInstance, which calls the
 * SearchViewModel constructor. Only the final provider references are kept, so repeated get calls
 * share no view model state.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.bookmark.GetSenseBookmarksUseCase;
import com.android.senses.domain.usecases.comment.GetCommentsUsecase;
import com.android.senses.domain.usecases.feed.GetDiscussionFeedUseCase;
import com.android.senses.domain.usecases.feed.GetPopularFeedUseCase;
import com.android.senses.domain.usecases.feed.GetSomethingNewUseCase;
import com.android.senses.domain.usecases.feed.GetTagFeedUseCase;
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase;
import com.android.senses.domain.usecases.search.GetHintUsersUseCase;
import com.android.senses.domain.usecases.search.SearchTagURLUseCase;
import com.android.senses.domain.usecases.search.SearchUserURLUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this is also a javax.inject.Provider of SearchViewModel, so the graph can
 * hand it to anything that asks for one.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Providers stay unresolved until get runs, so constructing this factory builds none of the use
   * cases; the field order mirrors the argument order in get and newInstance.
   */
  private final Provider<GetSomethingNewUseCase> getSomethingNewUseCaseProvider;

  private final Provider<GetSenseBookmarksUseCase> getSenseBookmarksUseCaseProvider;

  private final Provider<GetPopularFeedUseCase> getPopularFeedUseCaseProvider;

  private final Provider<GetDiscussionFeedUseCase> getDiscussionFeedUseCaseProvider;

  private final Provider<SearchUserURLUseCase> searchUserURLUseCaseProvider;

  private final Provider<SearchTagURLUseCase> searchTagURLUseCaseProvider;

  private final Provider<GetHintUsersUseCase> getHintUsersUseCaseProvider;

  private final Provider<GetCommentsUsecase> getCommentsUsecaseProvider;

  private final Provider<GetTagFeedUseCase> getTagFeedUseCaseProvider;

  private final Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider;

  /**
   * Passed through unchanged as the eleventh and last constructor argument of SearchViewModel.
   */
  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers exactly as given, without null checks; a null one fails with a
   * NullPointerException only once get calls it.
   */
  public SearchViewModel_Factory(Provider<GetSomethingNewUseCase> getSomethingNewUseCaseProvider,
      Provider<GetSenseBookmarksUseCase> getSenseBookmarksUseCaseProvider,
      Provider<GetPopularFeedUseCase> getPopularFeedUseCaseProvider,
      Provider<GetDiscussionFeedUseCase> getDiscussionFeedUseCaseProvider,
      Provider<SearchUserURLUseCase> searchUserURLUseCaseProvider,
      Provider<SearchTagURLUseCase> searchTagURLUseCaseProvider,
      Provider<GetHintUsersUseCase> getHintUsersUseCaseProvider,
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<GetTagFeedUseCase> getTagFeedUseCaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getSomethingNewUseCaseProvider = getSomethingNewUseCaseProvider;
    this.getSenseBookmarksUseCaseProvider = getSenseBookmarksUseCaseProvider;
    this.getPopularFeedUseCaseProvider = getPopularFeedUseCaseProvider;
    this.getDiscussionFeedUseCaseProvider = getDiscussionFeedUseCaseProvider;
    this.searchUserURLUseCaseProvider = searchUserURLUseCaseProvider;
    this.searchTagURLUseCaseProvider = searchTagURLUseCaseProvider;
    this.getHintUsersUseCaseProvider = getHintUsersUseCaseProvider;
    this.getCommentsUsecaseProvider = getCommentsUsecaseProvider;
    this.getTagFeedUseCaseProvider = getTagFeedUseCaseProvider;
    this.sendSenseStatUseCaseProvider = sendSenseStatUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the eleven providers left to right and creates a new SearchViewModel. If
   * one provider throws, for example the fifth (user search), the first four have already run, the
   * last six are never called and nothing is returned.
   */
  @Override
  public SearchViewModel get() {
    return newInstance(getSomethingNewUseCaseProvider.get(), getSenseBookmarksUseCaseProvider.get(), getPopularFeedUseCaseProvider.get(), getDiscussionFeedUseCaseProvider.get(), searchUserURLUseCaseProvider.get(), searchTagURLUseCaseProvider.get(), getHintUsersUseCaseProvider.get(), getCommentsUsecaseProvider.get(), getTagFeedUseCaseProvider.get(), sendSenseStatUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Forwards to the constructor in the same order, so a new dependency has to be added here and in
   * the constructor, the fields, get and newInstance alike.
   */
  public static SearchViewModel_Factory create(
      Provider<GetSomethingNewUseCase> getSomethingNewUseCaseProvider,
      Provider<GetSenseBookmarksUseCase> getSenseBookmarksUseCaseProvider,
      Provider<GetPopularFeedUseCase> getPopularFeedUseCaseProvider,
      Provider<GetDiscussionFeedUseCase> getDiscussionFeedUseCaseProvider,
      Provider<SearchUserURLUseCase> searchUserURLUseCaseProvider,
      Provider<SearchTagURLUseCase> searchTagURLUseCaseProvider,
      Provider<GetHintUsersUseCase> getHintUsersUseCaseProvider,
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<GetTagFeedUseCase> getTagFeedUseCaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SearchViewModel_Factory(getSomethingNewUseCaseProvider, getSenseBookmarksUseCaseProvider, getPopularFeedUseCaseProvider, getDiscussionFeedUseCaseProvider, searchUserURLUseCaseProvider, searchTagURLUseCaseProvider, getHintUsersUseCaseProvider, getCommentsUsecaseProvider, getTagFeedUseCaseProvider, sendSenseStatUseCaseProvider, contextProvider);
  }

  /**
   * Builds the view model from values that are already resolved; the arguments are matched to the
   * SearchViewModel constructor by position, not by name, so their order must follow it.
   */
  public static SearchViewModel newInstance(GetSomethingNewUseCase getSomethingNewUseCase,
      GetSenseBookmarksUseCase getSenseBookmarksUseCase,
      GetPopularFeedUseCase getPopularFeedUseCase,
      GetDiscussionFeedUseCase getDiscussionFeedUseCase,
      SearchUserURLUseCase searchUserURLUseCase, SearchTagURLUseCase searchTagURLUseCase,
      GetHintUsersUseCase getHintUsersUseCase, GetCommentsUsecase getCommentsUsecase,
      GetTagFeedUseCase getTagFeedUseCase, SendSenseStatUseCase sendSenseStatUseCase,
      Context context) {
    return new SearchViewModel(getSomethingNewUseCase, getSenseBookmarksUseCase, getPopularFeedUseCase, getDiscussionFeedUseCase, searchUserURLUseCase, searchTagURLUseCase, getHintUsersUseCase, getCommentsUsecase, getTagFeedUseCase, sendSenseStatUseCase, context);
  }
}
