/*
 * Backs the search and discovery screens by loading paged feeds (something new, bookmarks,
 * popular, tag), user and tag search results, user hints and comments through use cases, and
 * publishing each result to LiveData the UI observes. Every network method first loops until the
 * device reports a connection, posting false to isNetworkAvailable and waiting 15 seconds between
 * checks, then posts true and calls its use case. Paged feeds keep their own cursors, append each
 * page to a cached list and copy that list into currentFeedList, which changeSenseInfo later
 * edits. Bookmark, popular, refresh and tag loads share isUpdateInProgress as a busy flag.
 * startCountStats times one sense at a time and sends its statistics on the next call.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.subscriptions.Subscriptions
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.bookmark.GetSenseBookmarksUseCase
import com.android.senses.domain.usecases.comment.GetCommentsUsecase
import com.android.senses.domain.usecases.feed.GetDiscussionFeedUseCase
import com.android.senses.domain.usecases.feed.GetPopularFeedUseCase
import com.android.senses.domain.usecases.feed.GetSomethingNewUseCase
import com.android.senses.domain.usecases.feed.GetTagFeedUseCase
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase
import com.android.senses.domain.usecases.search.GetHintUsersUseCase
import com.android.senses.domain.usecases.search.SearchTagURLUseCase
import com.android.senses.domain.usecases.search.SearchUserURLUseCase
import com.android.senses.presentation.models.stat.Stat
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSomethingNewUseCase: GetSomethingNewUseCase,
    private val getSenseBookmarksUseCase: GetSenseBookmarksUseCase,
    private val getPopularFeedUseCase: GetPopularFeedUseCase,
    private val getDiscussionFeedUseCase: GetDiscussionFeedUseCase,
    private val searchUserURLUseCase: SearchUserURLUseCase,
    private val searchTagURLUseCase: SearchTagURLUseCase,
    private val getHintUsersUseCase: GetHintUsersUseCase,
    private val getCommentsUsecase: GetCommentsUsecase,
    private val getTagFeedUseCase: GetTagFeedUseCase,
    private val sendSenseStatUseCase: SendSenseStatUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Starts true, so the UI shows a connection until a network loop first finds none.
     */
    private val _isNetworkAvailable: MutableLiveData<Boolean> = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable

    /**
     * Set when startCountStats starts timing a new sense, and cleared by compareAndSet when that
     * sense's statistics are sent.
     */
    var isStatsCounter = AtomicBoolean(false)
    /**
     * Busy flag shared by the bookmark, popular, refresh and tag loads, so only one of them pages
     * at a time. Each load sets it before its request and clears it afterwards, and later calls
     * return early while it is set.
     */
    var isUpdateInProgress = AtomicBoolean(false)

    private val _somethingNewSenses = MutableLiveData<List<Senses>>()
    val somethingNewSenses: MutableLiveData<List<Senses>> =
        _somethingNewSenses

    /**
     * Cache of every bookmark page loaded so far, in load order.
     */
    private val _boookmarkSenses = MutableLiveData<List<Senses>>(listOf())
    val boookmarkSenses: MutableLiveData<List<Senses>> =
        _boookmarkSenses

    /**
     * Paging cursor for bookmarks: the id of the last bookmark loaded. It is null before the first
     * page and is passed to the use case to ask for the page after it.
     */
    private val _bookmarksFromID = MutableLiveData<Int>()
    val bookmarksFromID: MutableLiveData<Int> = _bookmarksFromID

    private val _popularFeed = MutableLiveData<List<Senses>>(listOf())
    val popularFeed: MutableLiveData<List<Senses>> =
        _popularFeed

    /**
     * Popular paging uses two cursors, this id and popularScore, both taken from the previous
     * response and passed together.
     */
    private val _popularFeedFromID = MutableLiveData<Int>()
    val popularFeedFromID: MutableLiveData<Int> = _popularFeedFromID

    private val _popularScore = MutableLiveData<Double>()
    val popularScore: MutableLiveData<Double> = _popularScore

    private val _userSearchResponse = MutableLiveData<List<SubscriptUser>>(listOf())
    val userSearchResponse: MutableLiveData<List<SubscriptUser>> = _userSearchResponse

    private val _tagSearchResponse = MutableLiveData<List<Tag>>(listOf())
    val tagSearchResponse: MutableLiveData<List<Tag>> = _tagSearchResponse

    private val _hintUserResponse = MutableLiveData<List<SubscriptUser>>(listOf())
    val hintUserResponse: MutableLiveData<List<SubscriptUser>> = _hintUserResponse

    /**
     * The list the feed screen shows. Each loader copies its own cache here, so it holds whichever
     * feed loaded last.
     */
    private val _currentFeedList = MutableLiveData<List<Senses>>(listOf())
    val currentFeedList: MutableLiveData<List<Senses>> = _currentFeedList

    private val _currentPage = MutableLiveData(0)
    val currentPage: MutableLiveData<Int> = _currentPage

    private val _currentComments = MutableLiveData<List<Comment>>(listOf())
    val currentComments: MutableLiveData<List<Comment>> = _currentComments

    /**
     * Cursor for the tag feed, taken from lastID of the previous tag response.
     */
    private val _tagFeedFromID = MutableLiveData<Long>()
    val tagFeedFromID: MutableLiveData<Long> = _tagFeedFromID

    private val _tagFeedList = MutableLiveData<List<Senses>>(listOf())
    val tagFeedList: MutableLiveData<List<Senses>> =
        _tagFeedList

    /**
     * refreshList picks its loader from this name. Only "Popular_list", "Bookmarks_list" and
     * "Tag_list" trigger a load.
     */
    private val _currentListName = MutableLiveData<String>("")
    val currentListName: MutableLiveData<String> = _currentListName

    /**
     * Tag of the current tag feed. getTagFeed compares against it to decide between starting a new
     * feed and loading the next page.
     */
    private val _lastTag = MutableLiveData<String>("")
    val lastTag: MutableLiveData<String> = _lastTag

    /**
     * Ids of senses already counted, so startCountStats times each sense at most once per
     * ViewModel.
     */
    private val _senseStatList = MutableLiveData<MutableList<Int>>(mutableListOf())

    private val _currentSenseStat = MutableLiveData<Stat>()
    val currentSenseStat: MutableLiveData<Stat> = _currentSenseStat

    /**
     * getSomethingNew uses its flag to run only once. The popular and bookmark flags let their
     * first call skip the busy check.
     */
    private val isFirstLoadNew = AtomicBoolean(true)
    private val isFirstLoadPopular = AtomicBoolean(true)
    private val isFirstLoadBookmarks = AtomicBoolean(true)

    /**
     * Set once bookmark paging is exhausted, after which getSenseBookmarks returns at once.
     * Neither refreshBookmarks nor any other method shown sets it back to false.
     */
    private val stopUpdateBookmarks = MutableLiveData(false)

    /**
     * Loads the new feed once only: the first call clears isFirstLoadNew and every later call
     * returns at once. The received senses are appended to the cached list, which starts empty. A
     * null response posts that list unchanged.
     */
    fun getSomethingNew(userID: Int) {
        synchronized(isFirstLoadNew) {
            viewModelScope.launch {
                if (!isFirstLoadNew.get()){
                    return@launch
                }

                isFirstLoadNew.set(false)

                // Polls every 15 seconds with no timeout, so the coroutine stays suspended until a
                // connection appears or viewModelScope is cancelled.
                while (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)

                val response = getSomethingNewUseCase.execute(userID)

                val newSenseList = _somethingNewSenses.value?.toMutableList() ?: mutableListOf()
                if (response != null) newSenseList.addAll(response.senses)
                _somethingNewSenses.postValue(newSenseList)
                _currentFeedList.postValue(newSenseList)

            }
        }
    }

    /**
     * Loads the next bookmark page from bookmarksFromID, or the first page when the cursor is
     * null.
     */
    fun getSenseBookmarks() {
        if (stopUpdateBookmarks.value == true) return

        synchronized(isUpdateInProgress) {
            viewModelScope.launch {

                if (!isFirstLoadBookmarks.get()){
                    if (isUpdateInProgress.get()) return@launch
                }else {
                    isFirstLoadBookmarks.set(false)
                }

                isUpdateInProgress.set(true)

                while (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)

                val response = getSenseBookmarksUseCase.execute(bookmarksFromID.value)

                // There are three outcomes. A null or empty page ends paging. A page whose last id
                // equals the cursor counts as no progress, so it ends paging and nothing is
                // appended. Otherwise the page is appended and the cursor moves on; for example,
                // with cursor 120 and a page ending at id 95, the items are added and the cursor
                // becomes 95.
                if (response.isNullOrEmpty()) {
                    stopUpdateBookmarks.postValue(true)
                } else if (response.last().id == bookmarksFromID.value) {
                    stopUpdateBookmarks.postValue(true)
                } else {

                    // A page shorter than 30 items is the last one
                    if (response.size < 30) stopUpdateBookmarks.postValue(true)

                    val newSenseList = _boookmarkSenses.value?.toMutableList() ?: mutableListOf()
                    newSenseList.addAll(response)
                    _boookmarkSenses.postValue(newSenseList)
                    _bookmarksFromID.postValue(response.last().id)
                    _currentFeedList.postValue(newSenseList)
                }

                // Reached on every path, so the busy flag is released whether or not a page was
                // appended.
                isUpdateInProgress.set(false)

            }
        }
    }

    /**
     * Loads the next popular page and appends it to the popular cache.
     */
    fun getSomethingPopular() {
        synchronized(isUpdateInProgress) {
            viewModelScope.launch {
                if (!isFirstLoadPopular.get()){
                    if (isUpdateInProgress.get()) return@launch
                } else {
                    isFirstLoadPopular.set(false)
                }

                isUpdateInProgress.set(true)

                while (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)

                // Both cursors are null on the first call; after that they hold the lastSenseID
                // and lastScore of the previous page.
                val response = getPopularFeedUseCase.execute(_popularScore.value, _popularFeedFromID.value)

                val newSenseList = _popularFeed.value?.toMutableList() ?: mutableListOf()
                if (response != null) newSenseList.addAll(response.senses)
                _popularFeed.postValue(newSenseList)
                // A null response keeps both cursors, so the next call asks for the same page again.
                if (response != null) {
                    _popularFeedFromID.postValue(response.lastSenseID)
                    _popularScore.postValue(response.lastScore)
                }

                _currentFeedList.postValue(newSenseList)

                isUpdateInProgress.set(false)

            }
        }
    }

    /**
     * Unlike getSenseBookmarks, this always checks the busy flag and ignores stopUpdateBookmarks,
     * so it still runs after paging has ended. A null or empty response leaves the cache and
     * cursor as they were.
     */
    fun refreshBookmarks(needToSwitchFeed: Boolean) {
        synchronized(isUpdateInProgress) {
            viewModelScope.launch {
                if (isUpdateInProgress.get()) return@launch

                isUpdateInProgress.set(true)

                while (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)

                // A null cursor loads the first page again, and the result replaces the cached
                // bookmarks instead of being appended, so the cursor moves back with it. The
                // visible feed changes only when the caller switches to this feed.
                val response = getSenseBookmarksUseCase.execute(null)

                if (!response.isNullOrEmpty()) {
                    if (response.last().id == bookmarksFromID.value) {
                    }

                    _boookmarkSenses.postValue(response)
                    _bookmarksFromID.postValue(response.last().id)
                    if (needToSwitchFeed) {
                        _currentFeedList.postValue(response)
                    }
                }

                isUpdateInProgress.set(false)
            }
        }
    }

    /**
     * Each call launches its own coroutine with no cancellation, so when searches overlap, the
     * last response to arrive is the one shown.
     */
    fun searchUserURL(userSearch: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)

            val response = searchUserURLUseCase.execute(userSearch)
            _userSearchResponse.postValue(response)
        }
    }

    /**
     * Tag search works the same way as the user search above, posting into tagSearchResponse.
     */
    fun searchTagURL(tagSearch: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)

            val response = searchTagURLUseCase.execute(tagSearch)
            _tagSearchResponse.postValue(response)
        }
    }

    /**
     * Fetches user hints for partial input and replaces hintUserResponse with the result.
     */
    fun getHintUser(userSearch: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)

            val response = getHintUsersUseCase.execute(userSearch)
            _hintUserResponse.postValue(response)
        }
    }

    /**
     * isFirstSearch skips the busy check, so a new tag search runs even while another load is in
     * progress.
     */
    fun getTagFeed(tag: String, isFirstSearch: Boolean) {
        synchronized(isUpdateInProgress) {
            viewModelScope.launch {
                if (!isFirstSearch) {
                    if (isUpdateInProgress.get()) return@launch
                }

                isUpdateInProgress.set(true)

                while (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
                // A tag different from lastTag starts a new feed from a null cursor and replaces
                // the list. The same tag loads the page after tagFeedFromID and appends it.
                if (tag != lastTag.value) {
                    lastTag.postValue(tag)

                    val response = getTagFeedUseCase.execute(tag, null)

                    // A null response posts null to the tag list, the cursor and the shown list
                    // alike.
                    _tagFeedList.postValue(response?.senses)
                    _tagFeedFromID.postValue(response?.lastID)
                    currentFeedList.postValue(response?.senses)

                    isUpdateInProgress.set(false)
                    return@launch
                } else {
                    lastTag.postValue(tag)

                    val response = getTagFeedUseCase.execute(tag, tagFeedFromID.value)

                    // Falls back to an empty list when the cached tag list is null, for example
                    // after a null first response.
                    val newSenseList = (tagFeedList.value ?: mutableListOf()).toMutableList()

                    if (response != null) {
                        if (response.senses != null) newSenseList.addAll(response.senses)
                    }

                    _tagFeedList.postValue(newSenseList)
                    // A null response keeps the cursor, so the next call asks for the same page.
                    if (response != null) _tagFeedFromID.postValue(response.lastID)
                    currentFeedList.postValue(newSenseList)

                    isUpdateInProgress.set(false)

                }
            }
        }

    }

    /**
     * Replaces the shown comments with the ones fetched for senseId rather than appending them.
     */
    fun getComments(senseId: Int) {
        viewModelScope.launch {

            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)

            val response = getCommentsUsecase.execute(senseId)
            _currentComments.postValue(response)
        }
    }

    /**
     * Adds a comment to the shown list only, and nothing is sent. It has id -1 and the current
     * date, and its author is built from the user's data. If currentComments holds null, nothing
     * is added and null is posted back.
     */
    fun addCommentToList(
        user: UserData,
        parentId: Int? = null,
        text: String,
        replyTo: String? = null
    ) {
        // Only id, name, username and avatar come from the user; the other fields are fixed values
        // such as zeros, Subscriptions(false) and false.
        val userObject = SubscriptUser(
            user.id,
            user.name,
            user.username,
            user.avatar,
            0,
            0,
            0,
            0,
            Subscriptions(false),
            0,
            user.avatar,
            false
        )

        val newCommentList = currentComments.value?.toMutableList()
        newCommentList?.add(
            Comment(
                -1
                , userObject, text, Date(), parentId, replyTo
            )
        )
        currentComments.postValue(newCommentList)
    }

    /**
     * Removes the first comment equal to the given one by Comment's equals. A null list stays
     * null.
     */
    fun deleteCommentFromList(comment: Comment) {
        val newCommentList = currentComments.value?.toMutableList()
        newCommentList?.remove(comment)
        currentComments.postValue(newCommentList)
    }

    /**
     * Drops the last user, hint and tag search results, so the search lists start empty again.
     */
    fun cleanData() {
        _userSearchResponse.postValue(listOf())
        _tagSearchResponse.postValue(listOf())
        _hintUserResponse.postValue(listOf())
    }

    /**
     * The new feed loads once, so "New_list" does nothing. "Tag_list" reuses lastTag with
     * isFirstSearch false, which loads the next page of the same tag.
     */
    fun refreshList(id: Int) {
        when (currentListName.value) {
            "New_list" -> {}
            "Popular_list" -> getSomethingPopular()
            "Bookmarks_list" -> getSenseBookmarks()
            "Tag_list" -> lastTag.value?.let { getTagFeed(it, false) }
        }
    }

    /**
     * Example: a call for A arms counting for A. A call for B then sends A's statistics and arms
     * B. A later call for A sends B's statistics, but A is already listed, so the flag stays false
     * and the next call sends nothing.
     */
    fun startCountStats(sense: Senses) {
        viewModelScope.launch {

            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)

            // Send the statistics collected for the previously shown sense. The flag is cleared as
            // it is read, so a second call while the request is out does not send them again.
            if (currentSenseStat != null && isStatsCounter.compareAndSet(true, false)){

                if (currentSenseStat.value != null) {
                    val senseID = currentSenseStat.value!!.senseID
                    // Milliseconds since startTime, the moment the sense was first counted.
                    val time = (System.currentTimeMillis() - currentSenseStat.value!!.startTime).toDouble()
                    // Clicks per attachment, for example 3 clicks over 2 attachments gives 1.5.
                    // With no attachments the double division gives Infinity, or NaN with no
                    // clicks, instead of throwing.
                    val clicksToAttachs = (currentSenseStat.value!!.clicks.toDouble()) / (currentSenseStat.value!!.attachmentSize.toDouble())
                    val bookmark = currentSenseStat.value!!.bookmark
                    val like = currentSenseStat.value!!.like
                    val share = currentSenseStat.value!!.share
                    val showText = currentSenseStat.value!!.showText
                    val showComments = currentSenseStat.value!!.showComments
                    val openProfile = currentSenseStat.value!!.openProfile

                    sendSenseStatUseCase.execute(senseID, time, clicksToAttachs, bookmark, like, share, showText, showComments, openProfile)
                }
            }
            // Start counting only for senses that have not been counted yet
            if (!_senseStatList.value?.contains(sense.id)!!) {
                // Arms the flag so the next call to startCountStats sends this sense's statistics.
                isStatsCounter.set(true)
                val newSenceList = _senseStatList.value?.toMutableList() ?: mutableListOf()
                newSenceList.add(sense.id)
                _senseStatList.postValue(newSenceList)

                val newSenseStat = Stat(sense.id, System.currentTimeMillis().toDouble(), 0.0, 1, sense.attachmentsList.size)
                _currentSenseStat.postValue(newSenseStat)
            }
        }
    }

    /**
     * Null arguments keep the current values. toMutableList copies the list but not its elements,
     * so the matched Senses object is changed in place and the change is also visible in any cache
     * that holds it.
     */
    fun changeSenseInfo(
        senses: Senses,
        hasLike: Boolean? = null,
        likes: Int? = null,
        hasBookmark: Boolean? = null,
        commentCount: Int? = null
    ) {
        viewModelScope.launch {
            val newSenseList = currentFeedList.value?.toMutableList()

            newSenseList?.forEach {
                if (senses == it) {
                    it.hasLike = hasLike ?: it.hasLike
                    it.likes = likes ?: it.likes
                    it.hasBookmark = hasBookmark ?: it.hasBookmark
                    it.commentsCount = commentCount ?: it.commentsCount
                }
            }

            // Posts the edited copy so observers of currentFeedList are notified.
            currentFeedList.postValue(newSenseList)
        }
    }
}
