/*
 * Backs a profile screen by holding the signed-in user, that user's paged Senses feed, followers
 * and followings, the comments of one sense, a stack of viewed user ids and flags for network
 * state and unread events, all as LiveData the UI observes. Most actions launch a coroutine in
 * viewModelScope that waits for a network connection, polling every 15 seconds and posting false
 * to isNetworkAvailable meanwhile, then calls one use case and posts the result. The feed is
 * paged: getUserData loads the first page and sets the lastSenseId cursor, getUserSenses appends
 * pages from that cursor, and stopUpdating turns true once a page holds fewer than 30 items. The
 * isUpdateInProgress flag keeps those two loads and removeLastUserHostId from running over each
 * other. Comments and feed items can also be changed locally, next to or instead of a reload from
 * the server.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.subscriptions.Subscriptions
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.bookmark.AddToBookmarksUseCase
import com.android.senses.domain.usecases.bookmark.RemoveFromBookmarksUseCase
import com.android.senses.domain.usecases.comment.AddCommentUseCase
import com.android.senses.domain.usecases.comment.DeleteCommentUseCase
import com.android.senses.domain.usecases.comment.EditCommentUseCase
import com.android.senses.domain.usecases.comment.GetCommentsUsecase
import com.android.senses.domain.usecases.database.GetUserFromDBUseCase
import com.android.senses.domain.usecases.database.UpdateUserInDBUseCase
import com.android.senses.domain.usecases.editor.RemoveSenseUseCase
import com.android.senses.domain.usecases.events.GetUnreadEventsUseCase
import com.android.senses.domain.usecases.feed.GetUserSensesOnlyUseCase
import com.android.senses.domain.usecases.like.DislikeSenseUsecase
import com.android.senses.domain.usecases.like.LikeSenseUseCase
import com.android.senses.domain.usecases.settings.SetNotificationTokenUseCase
import com.android.senses.domain.usecases.subscription.FollowUseCase
import com.android.senses.domain.usecases.subscription.GetFollowersUseCase
import com.android.senses.domain.usecases.subscription.GetFollowingsUsecase
import com.android.senses.domain.usecases.subscription.UnfollowUseCase
import com.android.senses.domain.usecases.user.GetUserByUsernameUseCase
import com.android.senses.domain.usecases.user.GetUserUrlUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and injects the use cases; the Context is the application context, so
 * keeping it here ties the ViewModel to no activity.
 */
@HiltViewModel
class ProfileViewModel
@Inject
constructor(
    private val getUserUrlUseCase: GetUserUrlUseCase,
    private val getUserSensesOnlyUseCase: GetUserSensesOnlyUseCase,
    private val getFollowersUseCase: GetFollowersUseCase,
    private val getFollowingsUseCase: GetFollowingsUsecase,
    private val getCommentsUseCase: GetCommentsUsecase,
    private val likeSenseUseCase: LikeSenseUseCase,
    private val dislikeSenseUseCase: DislikeSenseUsecase,
    private val followUseCase: FollowUseCase,
    private val unfollowUseCase: UnfollowUseCase,
    private val addToBookmarksUseCase: AddToBookmarksUseCase,
    private val removeFromBookmarksUseCase: RemoveFromBookmarksUseCase,
    private val getUnreadEventsUseCase: GetUnreadEventsUseCase,
    private val getUserFromDBUseCase: GetUserFromDBUseCase,
    private val updateUserInDBUseCase: UpdateUserInDBUseCase,
    @ApplicationContext
    private val context: Context,
    private val getUserByUsernameUseCase: GetUserByUsernameUseCase,
    private val editCommentUseCase: EditCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val addCommentUseCase: AddCommentUseCase,
    private val setNotificationTokenUseCase: SetNotificationTokenUseCase,
    private val removeSenseUseCase: RemoveSenseUseCase
) : ViewModel() {

    // Starts true. A coroutine waiting for a connection sets it to false and sets it back to true
    // when its wait ends, so with several waiting coroutines the first one to see the network
    // clears it.
    private val _isNetworkAvailable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> get() = _isNetworkAvailable
    // Stack of user ids whose profiles have been opened: addIdToList pushes and
    // removeLastUserHostId pops, but never below one entry.
    private val _userHostIdList = MutableLiveData(emptyList<Int>())
    val userHostIdList get() = _userHostIdList
    var isUpdateInProgress = AtomicBoolean(false)
    // Only ever set to true in this class, to signal that no further page exists; getUserSenses
    // does not read it, so callers must check it before asking for more.
    private var _stopUpdating = MutableLiveData(false)
    val stopUpdating get() = _stopUpdating
    // Paging cursor holding the id of the last loaded sense. getUserSenses passes it as the second
    // use case argument, while getUserData passes null for the first page.
    private val _lastSenseId = MutableLiveData<Int>()
    val lastSenseId get() = _lastSenseId
    private val _user = MutableLiveData<UserData>()
    val user get() = _user
    private val _followers = MutableLiveData<List<SubscriptUser>>()
    val followers get() = _followers
    private val _followings = MutableLiveData<List<SubscriptUser>>()
    val followings get() = _followings
    private val _currentUserFeed = MutableLiveData(listOf<Senses>())
    val currentUserFeed get() = _currentUserFeed
    private val _currentUserSelectedFeedItem = MutableLiveData<Int>()
    val currentUserSelectedFeedItem get() = _currentUserSelectedFeedItem
    private val _currentComments = MutableLiveData(emptyList<Comment>())
    val currentComments get() = _currentComments
    var needToUpdateProfile = AtomicBoolean(false)
    private val _updating = MutableLiveData(false)
    val updating: MutableLiveData<Boolean> get() = _updating
    private val _haveUnreadEvents: MutableLiveData<Boolean> = MutableLiveData(false)
    val haveUnreadEvents: MutableLiveData<Boolean> get() = _haveUnreadEvents
    private val _deepLinkFlag = MutableLiveData(true)
    val deepLinkFlag: MutableLiveData<Boolean> get() = _deepLinkFlag

    // Shows the stored user at once, then waits for a connection before sending the notification
    // token.
    init {
        userInit()
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                // delay is cancellable, so this loop ends when viewModelScope is cancelled with
                // the ViewModel.
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            setNotificationTokenUseCase.execute()
        }
    }

    // Reads the user saved in the local database and posts it, so user.value can hold an id before
    // any network fetch; loadFollowers, loadFollowings, getUserSenses and addCommentToList all
    // read it.
    fun userInit() {
        viewModelScope.launch {
            val userDB = getUserFromDBUseCase.execute()
            user.postValue(userDB)
        }
    }

    fun getUserData() {
        // isUpdateInProgress is shared by getUserData, getUserSenses and removeLastUserHostId. A
        // call made while the flag is set is dropped, not queued. The flag is set as it is checked,
        // so two quick calls cannot both pass.
        if (isUpdateInProgress.compareAndSet(false, true)) {
            // The lock is held only while the coroutine is launched; its body runs later on the IO
            // dispatcher, outside the lock, so the AtomicBoolean is what keeps loads from
            // overlapping.
            synchronized(currentUserFeed) {
                viewModelScope.launch(Dispatchers.IO) {
                    // updating stays true for the whole first-page load and is cleared on both
                    // exit paths below; getUserSenses never sets it.
                    updating.postValue(true)
                    isUpdateInProgress.set(true)
                    if (!context.isNetworkAvailable()) {
                        _isNetworkAvailable.postValue(false)
                        while (!context.isNetworkAvailable()) delay(15_000L)
                        _isNetworkAvailable.postValue(true)
                    }
                    // The fetched user is posted even when null, so observers can see user turn
                    // null; only a non-null user is written to the database.
                    val response = getUserUrlUseCase.execute()
                    user.postValue(response)
                    if (response != null) {
                        updateUserInDBUseCase.execute(response)
                    }
                    val responseUserSenses = response?.let {
                        getUserSensesOnlyUseCase.execute(it.id, null)
                    }
                    // No user or a failed request (null) leaves the feed and the cursor as they are.
                    if (responseUserSenses == null) {
                        isUpdateInProgress.set(false)
                        updating.postValue(false)
                        return@launch
                    }
                    // Examples: a page of 30 replaces the feed, moves the cursor to the 30th id
                    // and leaves stopUpdating as it is; a page of 12 replaces the feed and also
                    // sets stopUpdating; an empty page keeps the old feed and cursor and sets
                    // stopUpdating.
                    if (responseUserSenses.size == 0) {
                        stopUpdating.postValue(true)
                    } else {
                        currentUserFeed.postValue(responseUserSenses)
                        lastSenseId.postValue(responseUserSenses.last()?.id)
                    }
                    if (responseUserSenses.size < 30) {
                        stopUpdating.postValue(true)
                    }
                    isUpdateInProgress.set(false)
                    updating.postValue(false)
                }
            }
        }
    }

    // Appends the next page after lastSenseId. Example: a feed of 30 plus a response of 30 gives
    // 60 items with the cursor at the 60th id, while a response of 5 gives 35 items and sets
    // stopUpdating. With no user loaded the response is null and nothing changes.
    fun getUserSenses() {
        if (isUpdateInProgress.compareAndSet(false, true))
            synchronized(currentUserFeed) {
                viewModelScope.launch(Dispatchers.IO) {
                    isUpdateInProgress.set(true)
                    if (!context.isNetworkAvailable()) {
                        _isNetworkAvailable.postValue(false)
                        while (!context.isNetworkAvailable()) delay(15_000L)
                        _isNetworkAvailable.postValue(true)
                    }
                    val response = user.value?.let {
                        getUserSensesOnlyUseCase.execute(
                            it.id, lastSenseId.value
                        )
                    }
                    // The current feed is read when the response arrives and the page is appended
                    // to a copy, so the observed list is replaced rather than mutated.
                    val currentSenses = currentUserFeed.value.orEmpty().toMutableList()
                    if (response != null) {
                        currentSenses.addAll(response)
                        currentUserFeed.postValue(currentSenses)
                        lastSenseId.postValue(currentSenses.last().id)
                        if (response.size < 30) {
                            stopUpdating.postValue(true)
                        }
                    }
                    isUpdateInProgress.set(false)
                }
            }
    }

    // Loads only the list for a null second argument. With no user loaded it returns after the
    // network wait and posts nothing.
    fun loadFollowers() {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            val response = getFollowersUseCase.execute(user.value?.id ?: return@launch, null)
            followers.postValue(response)
        }
    }

    fun loadFollowings() {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            val response = getFollowingsUseCase.execute(user.value?.id ?: return@launch, null)
            followings.postValue(response)
        }
    }

    // Pushes onto the stack of viewed user ids. A new list is set at once (callers, all on the
    // main thread, navigate right after, and the new host keeps the last id it first reads), and
    // the observed one is never mutated.
    fun addIdToList(id: Int) {
        val newList: MutableList<Int> = userHostIdList.value.orEmpty().toMutableList()
        newList.add(id)
        userHostIdList.value = newList
    }

    // Skipped, not queued, while a feed load holds the flag. Examples: [5, 9, 12] becomes [5, 9];
    // [5] is kept, so the first profile stays on the stack; an empty list is posted again as
    // empty.
    fun removeLastUserHostId() {
        viewModelScope.launch {
            if (isUpdateInProgress.get()) return@launch
            isUpdateInProgress.set(true)
            val newList: MutableList<Int> = userHostIdList.value.orEmpty().toMutableList()
            if (newList.size != 1) {
                userHostIdList.postValue(newList.dropLast(1))
            }
            isUpdateInProgress.set(false)
        }
    }

    // Replaces the whole comment list with the server response for this sense.
    fun getComments(senseId: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            val response = getCommentsUseCase.execute(senseId)
            currentComments.postValue(response)
        }
    }

    // Only deletes on the server; deleteCommentFromList updates the shown list.
    fun deleteComment(comment: Comment) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            deleteCommentUseCase.execute(comment.id)
        }
    }

    // After the server edit, replaces the first comment equal to the given one with a copy
    // carrying the new text. If nothing matches, for example because the list was reloaded with
    // changed fields, the list is posted again unchanged.
    fun editComment(comment: Comment, text: String) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            editCommentUseCase.execute(comment.id, text)
            val comments = currentComments.value?.toMutableList()
            if (comments != null) for (i in 0 until comments.size) {
                if (comments[i] == comment) {
                    comments[i] = comments[i].copy(text = text)
                    break
                }
            }
            comments?.let {
                currentComments.postValue(it)
            }
        }
    }

    // When offline at the call, it waits, sends the comment and returns without reloading the
    // list. When online, it sends the comment and reloads through getComments; a null senseId
    // skips the reload.
    fun addComment(senseId: Int?, parentId: Int? = null, text: String) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
                addCommentUseCase.execute(senseId, parentId, text)
                return@launch
            }
            addCommentUseCase.execute(senseId, parentId, text)
            senseId?.let { getComments(it) }
        }
    }

    // Adds a local comment at the end of the list before the server returns its own. The id -1 and
    // the author built from the loaded user with zeroed counters mark it as local. Does nothing if
    // no user is loaded.
    fun addCommentToList(
        senseId: Int?,
        parentId: Int? = null,
        text: String,
        replyTo: String? = null
    ) {
        user.value?.let {
            val user = SubscriptUser(
                it.id,
                it.name,
                it.username,
                it.avatar,
                0,
                0,
                0,
                0,
                Subscriptions(false),
                0,
                it.avatar,
                false
            )
            val list = currentComments.value?.toMutableList()
            list?.add(
                Comment(-1, user, text, Date(), parentId, replyTo)
            )
            currentComments.postValue(list)
        }
    }

    // Runs on the caller's thread with no coroutine. It removes only the first comment equal to
    // the argument and posts the copy.
    fun deleteCommentFromList(comment: Comment) {
        val list = currentComments.value?.toMutableList()
        list?.remove(comment)
        currentComments.postValue(list)
    }

    // Only tells the server; changeSenseInfo updates the like state shown in the feed.
    fun likeSense(senseId: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            likeSenseUseCase.execute(senseId)
        }
    }

    fun dislikeSense(senseId: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) delay(15_000L)
                _isNetworkAvailable.postValue(true)
            }
            dislikeSenseUseCase.execute(senseId)
        }
    }

    // This wait posts false on every 15 second poll and always posts true afterwards, even with no
    // wait. The own-profile reload in getUserData is dropped if a feed load is already running.
    // With isRefreshFollowingsNeed, followings are reloaded after one second.
    fun follow(userID: Int, isRefreshFollowingsNeed: Boolean) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            followUseCase.execute(userID)
            getUserData()
            if (isRefreshFollowingsNeed) {
                delay(1_000L)
                loadFollowings()
            }
        }
    }

    // Works the same way as follow, with the unfollow use case.
    fun unfollow(userID: Int, isRefreshFollowingsNeed: Boolean) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            unfollowUseCase.execute(userID)
            getUserData()
            if (isRefreshFollowingsNeed) {
                delay(1_000L)
                loadFollowings()
            }
        }
    }

    // Only changes the bookmark on the server; changeSenseInfo updates the hasBookmark flag in the
    // feed.
    fun removeFromBookmarks(senseID: Int) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            removeFromBookmarksUseCase.execute(senseID)
        }
    }

    fun addToBookmarks(senseID: Int) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            addToBookmarksUseCase.execute(senseID)
        }
    }

    // A null response counts as having no unread events, so the flag is set to false.
    fun getUnreadEvents() {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            val response = getUnreadEventsUseCase.execute()
            if (response?.haveUnread == true) {
                haveUnreadEvents.postValue(true)
            } else {
                haveUnreadEvents.postValue(false)
            }
        }
    }

    // Turns a username into a user id and pushes it onto the profile stack; a null response leaves
    // the stack as it is.
    fun getUserByUserName(username: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            val response = getUserByUsernameUseCase.execute(username)
            if (response != null) {
                // viewModelScope runs on the main dispatcher by default, so the setValue inside
                // addIdToList is called on the main thread here.
                addIdToList(response.id)
            }
        }
    }

    // After the server call, removes the first feed item equal to the given sense from a copy of
    // the feed and posts it; lastSenseId is not changed.
    fun removeSense(senses: Senses) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15_000L)
            }
            _isNetworkAvailable.postValue(true)
            removeSenseUseCase.execute(senses.id)
            val currentListCopy: MutableList<Senses>? = currentUserFeed.value?.toMutableList()
            currentListCopy?.remove(senses)
            currentUserFeed.postValue(currentListCopy)
        }
    }

    // A null argument keeps the item's current value. Example: hasLike = true and likes = 5 change
    // only those two fields. The list is copied, but the Senses objects are the same ones, so
    // matching items in the observed list change in place before the copy is posted.
    fun changeSenseInfo(
        senses: Senses, hasLike: Boolean? = null, likes: Int? = null,
        hasBookmark: Boolean? = null, commentCount: Int? = null
    ) {
        viewModelScope.launch {
            val currentList: MutableList<Senses>? = currentUserFeed.value?.toMutableList()
            currentList?.forEach {
                if (senses == it) {
                    it.hasLike = hasLike ?: it.hasLike
                    it.likes = likes ?: it.likes
                    it.hasBookmark = hasBookmark ?: it.hasBookmark
                    it.commentsCount = commentCount ?: it.commentsCount
                }
            }
            currentUserFeed.postValue(currentList)
        }
    }
}
