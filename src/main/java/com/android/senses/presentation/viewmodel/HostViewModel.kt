/*
 * Holds the state of one user's profile screen: the profile data, a paged feed of senses,
 * followers and followings, and view statistics per sense, all exposed as LiveData. Before it
 * fetches, each loader except changeSenseInfo checks the network, sets isNetworkAvailable to false
 * while offline and polls every 15 seconds until the connection returns. The feed pages with
 * lastSenseId as its cursor: getUserSenses appends the page after it, refreshFeed reloads from the
 * start and resets it, and stopUpdating turns true on an empty page. Followers, followings and
 * refreshFeed read the id from user, so getUserById must post a user first. startCountStats sends
 * the pending Stat of the sense opened before and starts one for the new sense.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.feed.GetUserSensesOnlyUseCase
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase
import com.android.senses.domain.usecases.subscription.GetFollowersUseCase
import com.android.senses.domain.usecases.subscription.GetFollowingsUsecase
import com.android.senses.domain.usecases.user.GetUserByIdUseCase
import com.android.senses.presentation.models.stat.Stat
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class HostViewModel @Inject constructor(
    private val getUserSensesOnlyUseCase: GetUserSensesOnlyUseCase,
    private val getFollowersUseCase: GetFollowersUseCase,
    private val getFollowingsUseCase: GetFollowingsUsecase,
    private val getUserByIdUseCase: GetUserByIdUseCase,
    private val sendSenseStatUseCase: SendSenseStatUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Starts true; the network wait in each loader sets it to false while offline and back to true
     * once the connection returns.
     */
    private val _isNetworkAvailable = MutableLiveData<Boolean>(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable

    /**
     * Stays set for the whole of a feed request in getUserSenses or refreshFeed; a feed call made
     * while it is set starts nothing.
     */
    var isUpdateInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * True while a Stat for an opened sense waits to be sent; startCountStats clears it when it
     * sends that Stat.
     */
    var isStatsCounter: AtomicBoolean = AtomicBoolean(false)
    /**
     * Turns true when a page comes back empty, so paging can stop; getUserById and a non-empty
     * refresh set it back to false.
     */
    private var _stopUpdating = MutableLiveData(false)
    val stopUpdating: MutableLiveData<Boolean> = _stopUpdating
    /**
     * Paging cursor holding the id of the last sense in the loaded feed; null, as before any page,
     * asks for the first page.
     */
    private val _lastSenseId = MutableLiveData<Int?>()
    val lastSenseId: MutableLiveData<Int?> = _lastSenseId
    private val _user = MutableLiveData<UserData?>()
    val user: MutableLiveData<UserData?> = _user
    private val _followers = MutableLiveData<List<SubscriptUser>>()
    val followers: MutableLiveData<List<SubscriptUser>> = _followers
    private val _followings = MutableLiveData<List<SubscriptUser>>()
    val followings: MutableLiveData<List<SubscriptUser>> = _followings


    /**
     * Starts as an empty list rather than null, so getUserSenses can append its first page with
     * the non-null assertion.
     */
    private val _currentUserFeed = MutableLiveData<List<Senses>?>(
        listOf()
    )
    val currentUserFeed: MutableLiveData<List<Senses>?> = _currentUserFeed

    private val _currentUserSelectedFeedItem = MutableLiveData<Int?>()
    val currentUserSelectedFeedItem: MutableLiveData<Int?> = _currentUserSelectedFeedItem

    private val usersFeedMap = HashMap<Int, List<Senses>>()

    /**
     * Ids of the senses already measured by this ViewModel, so each sense gets one Stat at most.
     */
    private val _senseStatList = MutableLiveData<List<Int>>(mutableListOf())
    private val _currentSenseStat = MutableLiveData<Stat>()
    val currentSenseStat: MutableLiveData<Stat> = _currentSenseStat

    /**
     * When id is null no request is made and null is posted as the user.
     */
    fun getUserById(id: Int?) {
        viewModelScope.launch {
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                // Poll until the connection comes back
                while(!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }

            val result: UserData? = id?.let {
                getUserByIdUseCase.execute(it)
            }
            _user.postValue(result)
            // A newly loaded user lets the feed page again after an earlier empty page.
            _stopUpdating.postValue(false)
        }
    }

    fun getUserSenses(id: Int) {
        // Claiming the flag atomically means that of two quick calls only the first starts a
        // request.
        if (!isUpdateInProgress.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            isUpdateInProgress.set(true)
            if (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            val senses: List<Senses>? =
                getUserSensesOnlyUseCase.execute(id, lastSenseId.value)
            if (senses != null) {
                // An empty page means there is nothing more to load
                if (senses.size == 0) {
                    _stopUpdating.postValue(true)
                    isUpdateInProgress.set(false)
                    return@launch
                }
            }
            // A failed request (null) keeps the feed and the cursor, so the next call asks again.
            if (senses == null) {
                isUpdateInProgress.set(false)
                return@launch
            }

            // Appends the page instead of replacing the feed: with 20 senses loaded and a page of
            // 10, the feed holds 30 and the cursor becomes the id of the 30th.
            val list: MutableList<Senses> = currentUserFeed.value!!.toMutableList()
            list.addAll(senses!!)
            // The page is known to be non-empty here, so lastOrNull returns an item.
            _lastSenseId.postValue(senses.lastOrNull()!!.id)
            _currentUserFeed.postValue(list)
            isUpdateInProgress.set(false)

        }
    }

    /**
     * Starts no refresh while a feed request is running, and leaves the feed as it is.
     */
    fun refreshFeed() = synchronized(lastSenseId) {
        if (!isUpdateInProgress.get()) {
            viewModelScope.launch(Dispatchers.IO) {
                isUpdateInProgress.set(true)
                if (!context.isNetworkAvailable()) {
                    isNetworkAvailable.postValue(false)
                    while (!context.isNetworkAvailable()) {
                        delay(15000)
                    }
                    isNetworkAvailable.postValue(true)
                }
                var freshSenses: List<Senses>? = null
                try {
                    // With no user posted yet this stays null and nothing is fetched.
                    freshSenses = user.value?.id?.let {
                        // A null cursor fetches the first page, which replaces the whole feed
                        // instead of being appended to it.
                        getUserSensesOnlyUseCase.execute(
                            it,
                            null
                        )
                    }
                } catch (e: Exception) {
                    isUpdateInProgress.set(false)
                    return@launch
                }
                // No user yet, or a failed request (null), keeps the feed and its cursor.
                if (freshSenses == null) {
                    isUpdateInProgress.set(false)
                    return@launch
                }
                try {
                    _currentUserFeed.postValue(freshSenses)
                    // Moves the cursor to the end of the fresh first page, so the next
                    // getUserSenses continues right after it.
                    _lastSenseId.postValue(freshSenses?.lastOrNull()?.id)
                    var isEmptyPage: Boolean = false
                    if (freshSenses != null) {
                        isEmptyPage = freshSenses.size == 0
                    }
                    // An empty result stops paging; a non-empty one starts it again after the
                    // first page.
                    _stopUpdating.postValue(isEmptyPage)
                } catch (e: Exception) {
                    // Failures while publishing the refreshed feed are ignored
                }
                isUpdateInProgress.set(false)
            }
        }

    }

    fun loadFollowers() {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            // Nothing is loaded until getUserById has posted a user with an id.
            user.value?.id?.let {
                val result = getFollowersUseCase.execute(it, null)
                _followers.postValue(result)
            }
        }
    }

    fun loadFollowings() {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            // Like loadFollowers, this waits on a posted user and passes null as the second
            // argument.
            user.value?.id?.let {
                val result = getFollowingsUseCase.execute(it, null)
                _followings.postValue(result)
            }
        }
    }

    /**
     * Call when a sense is opened: it first sends the Stat of the sense opened before, then starts
     * a Stat for this one unless it was counted already.
     */
    fun startCountStats(sense: Senses) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            // Send the stats collected for the previously counted sense
            // The flag is cleared as it is read, so a second call while the request is out does
            // not send the same stat again.
            if (currentSenseStat != null && isStatsCounter.compareAndSet(true, false)) {
                currentSenseStat.value?.let {
                    sendSenseStatUseCase.execute(
                        senseID = it.senseID,
                        totalTime = (System.currentTimeMillis().toDouble() - currentSenseStat.value!!.startTime),
                        clicks = ((currentSenseStat.value!!.clicks.toDouble() / currentSenseStat.value!!.attachmentSize)),
                        bookmark = currentSenseStat.value!!.bookmark,
                        like = currentSenseStat.value!!.like,
                        share = currentSenseStat.value!!.share,
                        showText = currentSenseStat.value!!.showText,
                        showComments = currentSenseStat.value!!.showComments,
                        openProfile = currentSenseStat.value!!.openProfile
                    )
                }
            }
            // Each sense is counted only once
            if (!_senseStatList.value?.contains(sense.id)!!) {
                // Marks a Stat as pending, so the next call to this method sends it.
                isStatsCounter.set(true)
                val list = (_senseStatList.value ?: listOf()).toMutableList()
                list.add(sense.id)
                // Posts a new list instead of changing the old one, so observers see the added id.
                _senseStatList.postValue(list)
                // stopTime starts at 0.0 and clicks at 1 for a sense that has just been
                // opened.
                val stat = Stat(
                    senseID = sense.id,
                    startTime = System.currentTimeMillis().toDouble(),
                    stopTime = 0.0,
                    clicks = 1,
                    attachmentSize = sense.attachmentsList.size
                )
                _currentSenseStat.postValue(stat)

            }

        }
    }

    /**
     * Each argument left as null keeps the sense's current value for that field.
     */
    fun changeSenseInfo(
        senses: Senses,
        hasLike: Boolean? = null,
        likes: Int? = null,
        hasBookmark: Boolean? = null,
        commentCount: Int? = null
    ) {
        viewModelScope.launch {
            // Only the list is copied; the Senses in it are the same objects, so the changes below
            // edit the shared items and posting the copy notifies observers.
            val list = currentUserFeed.value?.toMutableList()
            list?.forEach {
                // Items are matched by equality with the given sense, so every equal item in the
                // feed is updated.
                if (senses == it) {
                    it.hasLike = hasLike ?: it.hasLike
                    it.likes = likes ?: it.likes
                    it.hasBookmark = hasBookmark ?: it.hasBookmark
                    it.commentsCount = commentCount ?: it.commentsCount
                }
            }
            _currentUserFeed.postValue(list)
        }
    }


}
