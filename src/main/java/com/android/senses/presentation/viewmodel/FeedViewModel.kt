/*
 * Holds the state behind two paged sense feeds (recommendations and subscriptions), the comments
 * of the open sense and viewing stats for one sense at a time, each exposed as LiveData for the UI
 * to observe. Most operations launch in viewModelScope, wait out any offline period by polling
 * every 15 seconds while isNetworkAvailable is false, call a use case, and post a new list built
 * from a copy of the current one. Paging cursors from each response are read back into the next
 * request. AtomicBoolean flags keep a second load from starting while one is running.
 * startCountStats begins a Stat, and the next startCountStats or refreshList sends it.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.senses.R
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.GroupedSenses
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.subscriptions.Subscriptions
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.comment.GetCommentsUsecase
import com.android.senses.domain.usecases.feed.GetNewFeedUseCase
import com.android.senses.domain.usecases.feed.GetSingleSenseUsecase
import com.android.senses.domain.usecases.feed.GetSubscribeFeedUseCase
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase
import com.android.senses.domain.usecases.editor.RemoveSenseUseCase
import com.android.senses.presentation.models.stat.Stat

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
public class FeedViewModel @Inject constructor(
    private val getCommentsUsecase: GetCommentsUsecase,
    private val getSubscribeFeedUseCase: GetSubscribeFeedUseCase,
    private val getSingleSenseUsecase: GetSingleSenseUsecase,
    private val sendSenseStatUseCase: SendSenseStatUseCase,
    private val getNewFeedUseCase: GetNewFeedUseCase,
    private val removeSenseUseCase: RemoveSenseUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Starts true. A launched call sets it false only while it waits in its offline loop, and sets
     * it back to true once the network returns.
     */
    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable = _isNetworkAvailable
    /**
     * Shared by updateFeedSenses and refreshList: each returns at once if it finds the flag set,
     * so the two never run together.
     */
    var isUpdateInProgress = AtomicBoolean(false)
    /**
     * Guards only updateSubscribedSenses. It is checked before the coroutine launches.
     */
    var isUpdateInProgressSubscribe = AtomicBoolean(false)
    /**
     * True while a started Stat in _currentSenseStat has not been sent yet. startCountStats sets
     * it, and whichever sender reads it first clears it.
     */
    var isStatsCounter = AtomicBoolean(false)
    private val _listOfSenses = MutableLiveData<List<Senses>?>()
    val listOfSenses = _listOfSenses
    /**
     * feedName and fromID form the recommendation cursor. Both are null before the first response,
     * then each response replaces them.
     */
    private val _feedName = MutableLiveData<String>()
    val feedName = _feedName
    private val _fromID = MutableLiveData<Long?>()
    val fromID = _fromID
    private val _listSubscribedFeed = MutableLiveData<List<Senses>?>()
    val listSubscribedFeed = _listSubscribedFeed
    /**
     * Subscription cursor: the id of a sense from the last page loaded.
     */
    private val _fromIDSubscribed = MutableLiveData<Int?>()
    val fromIDSubscribed = _fromIDSubscribed
    private val _currentComments = MutableLiveData<List<Comment>?>(emptyList())
    val currentComments = _currentComments
    /**
     * Once true, updateSubscribedSenses returns without fetching. It is set on a null response, an
     * empty page or a page shorter than 30, and nothing here resets it.
     */
    private val _stopUpdating = MutableLiveData(false)
    val stopUpdating = _stopUpdating
    /**
     * refreshList holds it true for the length of a reload. replaceSense toggles it instead, so
     * observers see a change in both cases.
     */
    private val _needToUpdate = MutableLiveData(false)
    val needToUpdate = _needToUpdate
    /**
     * Ids of senses whose stats were already started, so each sense is counted at most once for
     * the life of this ViewModel.
     */
    private val _senseStatList = MutableLiveData<List<Int>>(ArrayList())
    private val _currentSenseStat = MutableLiveData<Stat>()
    val currentSenseStat = _currentSenseStat
    /**
     * Only its flips carry meaning: refreshList and hideSense invert it so observers redraw.
     */
    private val _updater = MutableLiveData(false)
    val updater = _updater

    /**
     * Appends the next recommendation page. Example: with 20 senses shown and a page of 10
     * returned, 30 are posted with the old ones first. A null response leaves both the list and
     * the cursor unchanged.
     */
    fun updateFeedSenses() {
        viewModelScope.launch {
            if (isUpdateInProgress.get()) return@launch

            isUpdateInProgress.set(true)


            // The coroutine suspends here instead of failing. The progress flag stays set the
            // whole time, so calls made while offline return early.
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }

            // Sends the cursor taken from the previous response. On the very first load both
            // values are null.
            val newSenses = getNewFeedUseCase.execute(feedName = _feedName.value, fromID = _fromID.value)
            if (newSenses != null) {
                _feedName.postValue(newSenses.feedName.toString())
                _fromID.postValue(newSenses.recommendationFeed)
                if(_listOfSenses.value != null) {
                    val newSensesList = _listOfSenses.value?.toMutableList() ?: listOf<Senses>().toMutableList()
                    newSensesList.addAll(newSenses.sensesList ?: listOf())
                    _listOfSenses.postValue(newSensesList)
                } else {
                    _listOfSenses.postValue(newSenses.sensesList ?: listOf())
                }
            }
            isUpdateInProgress.set(false)
        }
    }

    /**
     * Reloads from the first page and replaces the whole list rather than appending to it.
     * needToUpdate is true for the length of the reload.
     */
    fun refreshList() {
        viewModelScope.launch {
            if (isUpdateInProgress.get()) return@launch
            _needToUpdate.postValue(true)
            isUpdateInProgress.set(true)


            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }

            // Send the stats of the sense being viewed before the feed is reloaded, unless they
            // were already sent
            _currentSenseStat.value?.takeIf { isStatsCounter.getAndSet(false) }?.let {
                sendSenseStatUseCase.execute(it.senseID, (System.currentTimeMillis() - it.startTime).toDouble(), clicks= it.clicks / it.attachmentSize.toDouble(), bookmark = it.bookmark, like = it.like, share = it.share, showText = it.showText, showComments = it.showComments,openProfile = it.openProfile)
            }
            // Also clears the flag when no Stat was present to send.
            isStatsCounter.set(false)

            delay(1000)
            // Passing null for both cursor values requests the first page, not the page after the
            // current cursor.
            val listToCheck = getNewFeedUseCase.execute(feedName = null, fromID = null)
            if(listToCheck == null) {
                // On failure the current list and cursor are kept and only a message is shown.
                Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            } else {
                _feedName.postValue(listToCheck.feedName.toString())
                _fromID.postValue(listToCheck.recommendationFeed)
                _listOfSenses.postValue(listToCheck.sensesList)
                _updater.postValue(!(_updater.value!!))
            }

            _needToUpdate.postValue(false)
            isUpdateInProgress.set(false)
        }
    }

    /**
     * Appends the next subscription page and adds each grouped sense to its own group. If the
     * coroutine returns at a stop point, isUpdateInProgressSubscribe stays set, so later calls
     * return at this first check.
     */
    fun updateSubscribedSenses() {
        if (isUpdateInProgressSubscribe.get()) return
        viewModelScope.launch {
            if (_stopUpdating.value!!) return@launch
            isUpdateInProgressSubscribe.set(true)


            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }

            val newSenses = getSubscribeFeedUseCase.execute(_fromIDSubscribed.value)
            if (newSenses == null) {
                _stopUpdating.postValue(true)
                return@launch
            } else {
                if(newSenses.sensesList?.isEmpty() == true) {
                    _stopUpdating.postValue(true)
                    return@launch
                } else if(newSenses.sensesList!!.size < 30) {
                    // A short page is the last one
                    _fromIDSubscribed.postValue(newSenses.sensesList?.get(0)?.id)
                    _stopUpdating.postValue(true)
                } else {
                    // A full page of 30 or more moves the cursor to the last sense's id, which the
                    // next call sends.
                    _fromIDSubscribed.postValue(newSenses.sensesList?.last()?.id)

                }
            }
            // Grouped senses also get the sense itself, shown with its resized photo
            val sensesList = newSenses.sensesList?.map {sense ->
                if(sense.groupedSenses!!.isNotEmpty()) {
                    // Example: a sense with id 7 and two grouped entries ends up with three, the
                    // third being GroupedSenses(7, first attachment photo URL). replace changes
                    // every "senses" in that URL to "senses_360x640".
                    sense.copy(groupedSenses = sense.groupedSenses + GroupedSenses(sense.id, sense.attachmentsList[0].photo.replace("senses", "senses_360x640")))
                } else sense
            }

            // Appends to the existing list the same way updateFeedSenses does. On the first load
            // the mapped page becomes the list.
            if (_listSubscribedFeed.value != null) {
                val newFeed = _listSubscribedFeed.value?.toMutableList() ?: mutableListOf()
                sensesList?.let { newFeed.addAll(it) }
                _listSubscribedFeed.postValue(newFeed)
            } else {
                _listSubscribedFeed.postValue(sensesList)
            }
            isUpdateInProgressSubscribe.set(false)
        }
    }

    /**
     * Replaces the comment list with the result for senseId. It does not append to the current
     * list.
     */
    fun getComments (senseId: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }


            val newComments = getCommentsUsecase.execute(senseId)
            _currentComments.postValue(newComments)
        }
    }

    /**
     * Posts an empty list rather than null, so addCommentToList can still append afterwards.
     */
    fun closeComments() {
        viewModelScope.launch {
            _currentComments.postValue(listOf())
        }
    }

    /**
     * Swaps the sense with oldSenseID in the subscribed feed for a freshly fetched one at the same
     * position. If the fetch returns null or the id is not found, the list is reposted unchanged.
     */
    fun replaceSense(newSenseID: Int, oldSenseID: Int){
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }


            val newSense = getSingleSenseUsecase.execute(newSenseID)
            _listSubscribedFeed.value?.let {currenSubsciedSenses ->
                val newListOfSubscribedSenses = mutableListOf<Senses>()
                newListOfSubscribedSenses.addAll(currenSubsciedSenses)
                for (i in 0..newListOfSubscribedSenses.size - 1) {
                    if (oldSenseID == newListOfSubscribedSenses[i].id) {
                        newSense?.let { newListOfSubscribedSenses[i] = it }
                        break
                    }
                }
                _listSubscribedFeed.postValue(newListOfSubscribedSenses)
            }

            // Toggles the flag even when nothing was replaced.
            _needToUpdate.postValue(!_needToUpdate.value!!)
        }
    }

    /**
     * Sends any pending Stat, then starts timing the given sense unless that sense was counted
     * before.
     */
    fun startCountStats(sense: Senses) {
        viewModelScope.launch{
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }

            // Send the stats of the previously counted sense first. The flag is cleared as it is
            // read, so a second call while the request is out does not send them again.
            if (isStatsCounter.compareAndSet(true, false)) {
                _currentSenseStat.value?.let {stat ->
                    sendSenseStatUseCase.execute(senseID = stat.senseID, totalTime = (System.currentTimeMillis() - stat.startTime).toDouble(), clicks =  stat.clicks / stat.attachmentSize.toDouble(), bookmark = stat.bookmark, like = stat.like, share = stat.share, showText = stat.showText, showComments = stat.showComments, openProfile =  stat.openProfile)
                }
            }
            // The !! holds because the field starts as an empty list and only lists are posted to
            // it.
            val newList = _senseStatList.value!!.toMutableList()
            // For a sense that was already counted, no new Stat starts and the flag stays false,
            // so the Stat already sent is not sent again.
            if (!newList.contains(sense.id)) {
                isStatsCounter.set(true)
                newList.add(sense.id)
                _senseStatList.postValue(newList)
                // Starts with stopTime 0.0 and one click. attachmentSize later divides the click
                // count.
                val startSenseStatData = Stat(sense.id, System.currentTimeMillis().toDouble(), 0.0, 1, attachmentSize = sense.attachmentsList.size)
                _currentSenseStat.postValue(startSenseStatData)
            }

        }

    }

    /**
     * Runs without a coroutine. It drops one position from the recommendation list and flips
     * updater so observers redraw.
     */
    fun hideSense(senseId: Int, index: Int) {
        val newList = _listOfSenses.value
        // Removes only the sense at position index. senseId is not read.
        _listOfSenses.postValue(newList?.filterIndexed { i, _ -> i != index })
        _updater.postValue(!_updater.value!!)
    }

    /**
     * Puts the deep-linked sense at the head of the recommendation list. Example: [a, b] becomes
     * [x, a, b]. There is no duplicate check, so a sense already listed appears twice.
     */
    fun addDeepLinkSense(id: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }
            val newSense = getSingleSenseUsecase.execute(id)
            if (newSense != null) {
                val oldList: List<Senses> = _listOfSenses.value ?: listOf()
                val newList: MutableList<Senses> = mutableListOf(newSense)
                newList.addAll(oldList)
                // Sets the value directly rather than posting it; viewModelScope runs on the main
                // dispatcher.
                _listOfSenses.value = newList
            }
        }
    }

    /**
     * Updates matching items in place. The list copy is shallow, so the objects already held by
     * the current LiveData value change too. Each null argument keeps the existing field. Matching
     * uses ==, so every element equal to senses is updated.
     */
    fun changeSenseInfo(
        senses: Senses,
        hasLike: Boolean? = null,
        likes: Int? = null,
        hasBookmark: Boolean? = null,
        commentCount: Int? = null) {
        viewModelScope.launch {
            val newList = _listOfSenses.value?.toMutableList()
            newList?.forEach {
                if(senses == it) {
                    it.hasLike = hasLike?: it.hasLike
                    it.likes = likes?: it.likes
                    it.hasBookmark = hasBookmark?: it.hasBookmark
                    it.commentsCount = commentCount?: it.commentsCount
                }
            }
            _listOfSenses.postValue(newList)
        }
    }

    /**
     * Same update as changeSenseInfo, applied to the subscribed feed instead of the recommendation
     * list.
     */
    fun changeSenseGroupedInfo(
        senses: Senses,
        hasLike: Boolean? = null,
        likes: Int? = null,
        hasBookmark: Boolean? = null,
        commentCount: Int? = null) {
        viewModelScope.launch {
            val newList = _listSubscribedFeed.value?.toMutableList()
            newList?.forEach {
                if(senses == it) {
                    it.hasLike = hasLike?: it.hasLike
                    it.likes = likes?: it.likes
                    it.hasBookmark = hasBookmark?: it.hasBookmark
                    it.commentsCount = commentCount?: it.commentsCount
                }
            }
            _listSubscribedFeed.postValue(newList)
        }
    }

    /**
     * Appends a locally built comment with id -1 and the current date. Profile fields that
     * UserData does not supply are filled with zeros and false. If the current list is null,
     * nothing is added and null is posted again.
     */
    fun addCommentToList(user: UserData, parentId: Int? = null, text: String, replyTo: String? = null) {
        val creator = SubscriptUser(userId = user.id, name = user.name, userName = user.username, avatarUrl = user.avatar, height = 0, gender = 0, bodyType = 0, size = 0, subscriptions = Subscriptions(false), type = 0, avatar = user.avatar, isFollower = false)
        val newCommentList = _currentComments.value?.toMutableList()
        newCommentList?.add(Comment(id = -1, author = creator, text = text, date = Date(), parentID = parentId, replyTo = replyTo))
        _currentComments.postValue(newCommentList)
    }

    /**
     * Removes a sense on the server, then from the subscribed feed. The recommendation list is not
     * touched.
     */
    fun deleteSense(senseId: Int) {
        viewModelScope.launch {
            if (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()) {
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
            }
            removeSenseUseCase.execute(senseId)
            // The sense is dropped from the subscribed feed once the server call returns
            _listSubscribedFeed.postValue(_listSubscribedFeed.value?.filter { it.id != senseId })
        }
    }

    // MainApi has no report endpoint, so nothing is sent; the caller closes the menus.
    fun reportSense(senseId: Int, reason: Int) {
    }

    /**
     * MutableList.remove drops only the first comment equal to the argument. A null list stays
     * null.
     */
    fun deleteCommentFromList(comment: Comment) {
        val newCommentList = _currentComments.value?.toMutableList()
        newCommentList?.remove(comment)
        _currentComments.postValue(newCommentList)
    }
}
