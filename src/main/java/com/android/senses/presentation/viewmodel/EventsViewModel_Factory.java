/*
 * Builds EventsViewModel for Dagger from six providers: use cases for events, grouped users, a
 * single sense, comments and reading notifications, plus a Context. The providers are kept from
 * construction. On each get, all six are resolved in order and passed to newInstance, which calls
 * the view model constructor. Nothing is cached, so each get gives a new view model, and whether
 * the use cases inside are shared depends only on how their providers are bound.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.comment.GetCommentsUsecase;
import com.android.senses.domain.usecases.events.GetEventsUsecase;
import com.android.senses.domain.usecases.events.ReadNotificationsUseCase;
import com.android.senses.domain.usecases.feed.GetSingleSenseUsecase;
import com.android.senses.domain.usecases.user.GetGroupedUsersUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<GetEventsUsecase> getEventsUsecaseProvider;

  /**
   * Resolving this provider yields a GetGroupedUsersUsecase. When that type is bound through
   * GetGroupedUsersUsecase_Factory, this in turn pulls a UserRepository from that factory's own
   * provider.
   */
  private final Provider<GetGroupedUsersUsecase> getGroupedUsersUsecaseProvider;

  private final Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider;

  private final Provider<GetCommentsUsecase> getCommentsUsecaseProvider;

  private final Provider<ReadNotificationsUseCase> readNotificationsUseCaseProvider;

  /**
   * The Context is the last argument in both create and newInstance.
   */
  private final Provider<Context> contextProvider;

  public EventsViewModel_Factory(Provider<GetEventsUsecase> getEventsUsecaseProvider,
      Provider<GetGroupedUsersUsecase> getGroupedUsersUsecaseProvider,
      Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider,
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<ReadNotificationsUseCase> readNotificationsUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getEventsUsecaseProvider = getEventsUsecaseProvider;
    this.getGroupedUsersUsecaseProvider = getGroupedUsersUsecaseProvider;
    this.getSingleSenseUsecaseProvider = getSingleSenseUsecaseProvider;
    this.getCommentsUsecaseProvider = getCommentsUsecaseProvider;
    this.readNotificationsUseCaseProvider = readNotificationsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsViewModel get() {
    // The arguments line up with newInstance's parameters: events, grouped users, single sense,
    // comments, read notifications, then context.
    return newInstance(getEventsUsecaseProvider.get(), getGroupedUsersUsecaseProvider.get(), getSingleSenseUsecaseProvider.get(), getCommentsUsecaseProvider.get(), readNotificationsUseCaseProvider.get(), contextProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<GetEventsUsecase> getEventsUsecaseProvider,
      Provider<GetGroupedUsersUsecase> getGroupedUsersUsecaseProvider,
      Provider<GetSingleSenseUsecase> getSingleSenseUsecaseProvider,
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider,
      Provider<ReadNotificationsUseCase> readNotificationsUseCaseProvider,
      Provider<Context> contextProvider) {
    return new EventsViewModel_Factory(getEventsUsecaseProvider, getGroupedUsersUsecaseProvider, getSingleSenseUsecaseProvider, getCommentsUsecaseProvider, readNotificationsUseCaseProvider, contextProvider);
  }

  /**
   * A static entry point that skips providers entirely, so callers must pass all six dependencies
   * themselves.
   */
  public static EventsViewModel newInstance(GetEventsUsecase getEventsUsecase,
      GetGroupedUsersUsecase getGroupedUsersUsecase, GetSingleSenseUsecase getSingleSenseUsecase,
      GetCommentsUsecase getCommentsUsecase, ReadNotificationsUseCase readNotificationsUseCase,
      Context context) {
    return new EventsViewModel(getEventsUsecase, getGroupedUsersUsecase, getSingleSenseUsecase, getCommentsUsecase, readNotificationsUseCase, context);
  }
}
