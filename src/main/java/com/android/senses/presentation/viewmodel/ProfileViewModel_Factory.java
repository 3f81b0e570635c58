/*
 * Builds ProfileViewModel instances for dependency injection from twenty-one Provider handles, one
 * for each constructor dependency. Twenty are use cases covering user lookup, the user's own
 * senses, followers and followings, comments, likes, follows, bookmarks, unread events, the local
 * user record, notification tokens and sense removal; the last is an Android Context. The
 * injection graph calls create once to wrap the providers, then calls get whenever it needs a view
 * model. get pulls one value from each provider and hands them to newInstance, which calls the
 * ProfileViewModel constructor. The class keeps no state besides the final provider references, so
 * get can be called any number of times.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.bookmark.AddToBookmarksUseCase;
import com.android.senses.domain.usecases.bookmark.RemoveFromBookmarksUseCase;
import com.android.senses.domain.usecases.comment.AddCommentUseCase;
import com.android.senses.domain.usecases.comment.DeleteCommentUseCase;
import com.android.senses.domain.usecases.comment.EditCommentUseCase;
import com.android.senses.domain.usecases.comment.GetCommentsUsecase;
import com.android.senses.domain.usecases.database.GetUserFromDBUseCase;
import com.android.senses.domain.usecases.database.UpdateUserInDBUseCase;
import com.android.senses.domain.usecases.editor.RemoveSenseUseCase;
import com.android.senses.domain.usecases.events.GetUnreadEventsUseCase;
import com.android.senses.domain.usecases.feed.GetUserSensesOnlyUseCase;
import com.android.senses.domain.usecases.like.DislikeSenseUsecase;
import com.android.senses.domain.usecases.like.LikeSenseUseCase;
import com.android.senses.domain.usecases.settings.SetNotificationTokenUseCase;
import com.android.senses.domain.usecases.subscription.FollowUseCase;
import com.android.senses.domain.usecases.subscription.GetFollowersUseCase;
import com.android.senses.domain.usecases.subscription.GetFollowingsUsecase;
import com.android.senses.domain.usecases.subscription.UnfollowUseCase;
import com.android.senses.domain.usecases.user.GetUserByUsernameUseCase;
import com.android.senses.domain.usecases.user.GetUserUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is itself a javax.inject.Provider, so the graph can use this
 * class like any other provider of ProfileViewModel.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Each provider field stays unresolved until get runs, so building the factory creates no use
   * case; the field order here matches the argument order used in get and newInstance.
   */
  private final Provider<GetUserUrlUseCase> getUserUrlUseCaseProvider;

  private final Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider;

  private final Provider<GetFollowersUseCase> getFollowersUseCaseProvider;

  private final Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider;

  private final Provider<GetCommentsUsecase> getCommentsUseCaseProvider;

  private final Provider<LikeSenseUseCase> likeSenseUseCaseProvider;

  private final Provider<DislikeSenseUsecase> dislikeSenseUseCaseProvider;

  private final Provider<FollowUseCase> followUseCaseProvider;

  private final Provider<UnfollowUseCase> unfollowUseCaseProvider;

  private final Provider<AddToBookmarksUseCase> addToBookmarksUseCaseProvider;

  private final Provider<RemoveFromBookmarksUseCase> removeFromBookmarksUseCaseProvider;

  private final Provider<GetUnreadEventsUseCase> getUnreadEventsUseCaseProvider;

  private final Provider<GetUserFromDBUseCase> getUserFromDBUseCaseProvider;

  private final Provider<UpdateUserInDBUseCase> updateUserInDBUseCaseProvider;

  /**
   * The only dependency that is not a use case; whichever Context the graph binds here is passed
   * unchanged as the fifteenth constructor argument of ProfileViewModel.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetUserByUsernameUseCase> getUserByUsernameUseCaseProvider;

  private final Provider<EditCommentUseCase> editCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<AddCommentUseCase> addCommentUseCaseProvider;

  private final Provider<SetNotificationTokenUseCase> setNotificationTokenUseCaseProvider;

  private final Provider<RemoveSenseUseCase> removeSenseUseCaseProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider is only noticed when get
   * calls it and a NullPointerException is thrown.
   */
  public ProfileViewModel_Factory(Provider<GetUserUrlUseCase> getUserUrlUseCaseProvider,
      Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider,
      Provider<GetCommentsUsecase> getCommentsUseCaseProvider,
      Provider<LikeSenseUseCase> likeSenseUseCaseProvider,
      Provider<DislikeSenseUsecase> dislikeSenseUseCaseProvider,
      Provider<FollowUseCase> followUseCaseProvider,
      Provider<UnfollowUseCase> unfollowUseCaseProvider,
      Provider<AddToBookmarksUseCase> addToBookmarksUseCaseProvider,
      Provider<RemoveFromBookmarksUseCase> removeFromBookmarksUseCaseProvider,
      Provider<GetUnreadEventsUseCase> getUnreadEventsUseCaseProvider,
      Provider<GetUserFromDBUseCase> getUserFromDBUseCaseProvider,
      Provider<UpdateUserInDBUseCase> updateUserInDBUseCaseProvider,
      Provider<Context> contextProvider, Provider<GetUserByUsernameUseCase> getUserByUsernameUseCaseProvider,
      Provider<EditCommentUseCase> editCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<AddCommentUseCase> addCommentUseCaseProvider,
      Provider<SetNotificationTokenUseCase> setNotificationTokenUseCaseProvider,
      Provider<RemoveSenseUseCase> removeSenseUseCaseProvider) {
    this.getUserUrlUseCaseProvider = getUserUrlUseCaseProvider;
    this.getUserSensesOnlyUseCaseProvider = getUserSensesOnlyUseCaseProvider;
    this.getFollowersUseCaseProvider = getFollowersUseCaseProvider;
    this.getFollowingsUseCaseProvider = getFollowingsUseCaseProvider;
    this.getCommentsUseCaseProvider = getCommentsUseCaseProvider;
    this.likeSenseUseCaseProvider = likeSenseUseCaseProvider;
    this.dislikeSenseUseCaseProvider = dislikeSenseUseCaseProvider;
    this.followUseCaseProvider = followUseCaseProvider;
    this.unfollowUseCaseProvider = unfollowUseCaseProvider;
    this.addToBookmarksUseCaseProvider = addToBookmarksUseCaseProvider;
    this.removeFromBookmarksUseCaseProvider = removeFromBookmarksUseCaseProvider;
    this.getUnreadEventsUseCaseProvider = getUnreadEventsUseCaseProvider;
    this.getUserFromDBUseCaseProvider = getUserFromDBUseCaseProvider;
    this.updateUserInDBUseCaseProvider = updateUserInDBUseCaseProvider;
    this.contextProvider = contextProvider;
    this.getUserByUsernameUseCaseProvider = getUserByUsernameUseCaseProvider;
    this.editCommentUseCaseProvider = editCommentUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.addCommentUseCaseProvider = addCommentUseCaseProvider;
    this.setNotificationTokenUseCaseProvider = setNotificationTokenUseCaseProvider;
    this.removeSenseUseCaseProvider = removeSenseUseCaseProvider;
  }

  /**
   * Resolves all twenty-one providers left to right, as Java evaluates arguments, and passes the
   * results to newInstance. Each call builds a fresh ProfileViewModel with new; whether the use
   * cases inside are shared between two calls depends only on how each provider is scoped. If,
   * say, the ninth provider (unfollow) throws, the first eight have already been resolved, the
   * remaining twelve are never called and no view model is created.
   */
  @Override
  public ProfileViewModel get() {
    return newInstance(getUserUrlUseCaseProvider.get(), getUserSensesOnlyUseCaseProvider.get(), getFollowersUseCaseProvider.get(), getFollowingsUseCaseProvider.get(), getCommentsUseCaseProvider.get(), likeSenseUseCaseProvider.get(), dislikeSenseUseCaseProvider.get(), followUseCaseProvider.get(), unfollowUseCaseProvider.get(), addToBookmarksUseCaseProvider.get(), removeFromBookmarksUseCaseProvider.get(), getUnreadEventsUseCaseProvider.get(), getUserFromDBUseCaseProvider.get(), updateUserInDBUseCaseProvider.get(), contextProvider.get(), getUserByUsernameUseCaseProvider.get(), editCommentUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), addCommentUseCaseProvider.get(), setNotificationTokenUseCaseProvider.get(), removeSenseUseCaseProvider.get());
  }

  /**
   * Static entry point used to wire this factory into the graph; it only forwards its arguments to
   * the constructor in the same order, so adding a dependency means changing this parameter list,
   * the constructor, the fields, get and newInstance together.
   */
  public static ProfileViewModel_Factory create(
      Provider<GetUserUrlUseCase> getUserUrlUseCaseProvider,
      Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider,
      Provider<GetCommentsUsecase> getCommentsUseCaseProvider,
      Provider<LikeSenseUseCase> likeSenseUseCaseProvider,
      Provider<DislikeSenseUsecase> dislikeSenseUseCaseProvider,
      Provider<FollowUseCase> followUseCaseProvider,
      Provider<UnfollowUseCase> unfollowUseCaseProvider,
      Provider<AddToBookmarksUseCase> addToBookmarksUseCaseProvider,
      Provider<RemoveFromBookmarksUseCase> removeFromBookmarksUseCaseProvider,
      Provider<GetUnreadEventsUseCase> getUnreadEventsUseCaseProvider,
      Provider<GetUserFromDBUseCase> getUserFromDBUseCaseProvider,
      Provider<UpdateUserInDBUseCase> updateUserInDBUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<GetUserByUsernameUseCase> getUserByUsernameUseCaseProvider,
      Provider<EditCommentUseCase> editCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<AddCommentUseCase> addCommentUseCaseProvider,
      Provider<SetNotificationTokenUseCase> setNotificationTokenUseCaseProvider,
      Provider<RemoveSenseUseCase> removeSenseUseCaseProvider) {
    return new ProfileViewModel_Factory(getUserUrlUseCaseProvider, getUserSensesOnlyUseCaseProvider, getFollowersUseCaseProvider, getFollowingsUseCaseProvider, getCommentsUseCaseProvider, likeSenseUseCaseProvider, dislikeSenseUseCaseProvider, followUseCaseProvider, unfollowUseCaseProvider, addToBookmarksUseCaseProvider, removeFromBookmarksUseCaseProvider, getUnreadEventsUseCaseProvider, getUserFromDBUseCaseProvider, updateUserInDBUseCaseProvider, contextProvider, getUserByUsernameUseCaseProvider, editCommentUseCaseProvider, deleteCommentUseCaseProvider, addCommentUseCaseProvider, setNotificationTokenUseCaseProvider, removeSenseUseCaseProvider);
  }

  /**
   * Calls the ProfileViewModel constructor directly with dependencies that are already resolved,
   * so code that already holds the use cases can skip the providers. Arguments are matched to that
   * constructor by position, not by name, so their order here must follow its parameter list
   * exactly.
   */
  public static ProfileViewModel newInstance(GetUserUrlUseCase getUserUrlUseCase,
      GetUserSensesOnlyUseCase getUserSensesOnlyUseCase,
      GetFollowersUseCase getFollowersUseCase, GetFollowingsUsecase getFollowingsUseCase,
      GetCommentsUsecase getCommentsUseCase, LikeSenseUseCase likeSenseUseCase,
      DislikeSenseUsecase dislikeSenseUseCase, FollowUseCase followUseCase,
      UnfollowUseCase unfollowUseCase, AddToBookmarksUseCase addToBookmarksUseCase,
      RemoveFromBookmarksUseCase removeFromBookmarksUseCase,
      GetUnreadEventsUseCase getUnreadEventsUseCase, GetUserFromDBUseCase getUserFromDBUseCase,
      UpdateUserInDBUseCase updateUserInDBUseCase, Context context,
      GetUserByUsernameUseCase getUserByUsernameUseCase, EditCommentUseCase editCommentUseCase,
      DeleteCommentUseCase deleteCommentUseCase, AddCommentUseCase addCommentUseCase,
      SetNotificationTokenUseCase setNotificationTokenUseCase,
      RemoveSenseUseCase removeSenseUseCase) {
    return new ProfileViewModel(getUserUrlUseCase, getUserSensesOnlyUseCase, getFollowersUseCase, getFollowingsUseCase, getCommentsUseCase, likeSenseUseCase, dislikeSenseUseCase, followUseCase, unfollowUseCase, addToBookmarksUseCase, removeFromBookmarksUseCase, getUnreadEventsUseCase, getUserFromDBUseCase, updateUserInDBUseCase, context, getUserByUsernameUseCase, editCommentUseCase, deleteCommentUseCase, addCommentUseCase, setNotificationTokenUseCase, removeSenseUseCase);
  }
}
