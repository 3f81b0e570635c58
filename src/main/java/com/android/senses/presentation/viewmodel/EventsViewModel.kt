/*
 * Holds the state behind an events screen: a paged list of events, one sense with its comments,
 * and a list of grouped users. Each loader launches a coroutine on viewModelScope. When offline,
 * it posts false to isNetworkAvailable, polls every 15 seconds until the network returns, then
 * posts true before calling its use case and posting the result to a LiveData. Event paging shares
 * lastOrder as its cursor and isUpdateInProgress as its guard, so getEvents and refreshEvents
 * return at once while a page load runs. Comment and sense edits change the posted values locally
 * without calling any use case.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.events.Event
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.subscriptions.Subscriptions
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.comment.GetCommentsUsecase
import com.android.senses.domain.usecases.events.GetEventsUsecase
import com.android.senses.domain.usecases.events.ReadNotificationsUseCase
import com.android.senses.domain.usecases.feed.GetSingleSenseUsecase
import com.android.senses.domain.usecases.user.GetGroupedUsersUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val getEventsUsecase: GetEventsUsecase,
    private val getGroupedUsersUsecase: GetGroupedUsersUsecase,
    private val getSingleSenseUsecase: GetSingleSenseUsecase,
    private val getCommentsUsecase: GetCommentsUsecase,
    private val readNotificationsUseCase: ReadNotificationsUseCase,
    @ApplicationContext private val context: Context

): ViewModel() {

    /**
     * Starts true and turns false only while a loader is waiting for connectivity.
     */
    val isNetworkAvailable = MutableLiveData(true)

    /**
     * Set at the start of each page-loading coroutine and cleared at its end; readEvent takes it
     * only when it is free.
     */
    var isUpdateInProgress = AtomicBoolean(false)

    val currentSense = MutableLiveData<Senses>()

    /**
     * Turns true once a page comes back empty or with fewer than 30 events, or when a refresh
     * returns null.
     */
    val stopUpdating = MutableLiveData(false)

    /**
     * Order of the last event received, passed to the events use case as the point to continue
     * from; while it is null, the use case is asked for the first page.
     */
    val lastOrder = MutableLiveData<Int>()

    val listOfEvents = MutableLiveData<List<Event>>(listOf())

    /**
     * Read by getGroupedUsers, which posts null when this has no value.
     */
    val currentGroupedId = MutableLiveData<Int>()

    val currentGroupedUsers = MutableLiveData<List<SubscriptUser>?>(listOf())

    val currentComments = MutableLiveData<List<Comment>>(listOf())

    /**
     * True only while refreshEvents runs.
     */
    val updating = MutableLiveData(false)


    /**
     * Appends the next page after lastOrder to listOfEvents. For example, with 30 events loaded
     * and a page of 12 returned, the list grows to 42, lastOrder becomes the order of the 12th new
     * event, and stopUpdating turns true because 12 < 30.
     */
    fun getEvents(){
        if(isUpdateInProgress.get()) {
            return
        }
        synchronized(listOfEvents){
            viewModelScope.launch{
                isUpdateInProgress.set(true)
                if(!context.isNetworkAvailable()){
                    isNetworkAvailable.postValue(false)
                    // Suspends rather than blocks, rechecking every 15 seconds; the guard stays
                    // set meanwhile, so further page requests are dropped.
                    while (!context.isNetworkAvailable()){
                        delay(15000)
                    }
                    isNetworkAvailable.postValue(true)
                }

                val response = getEventsUsecase.execute(lastOrder.value)
                if(response?.isEmpty() == true){
                    stopUpdating.postValue(true)
                } else if (response != null) {
                    // A failed page (null) keeps the list and the cursor, so the next call asks again.
                    val currentList = listOfEvents.value?.toMutableList() ?: mutableListOf()
                    response?.let { currentList.addAll(it) }
                    listOfEvents.postValue(currentList)
                    lastOrder.postValue(response?.last()?.order)

                    // A full page of 30 leaves paging open, while a shorter one marks the end of
                    // the events.
                    if(response?.size!! < 30){
                        stopUpdating.postValue(true)
                    }
                }

                isUpdateInProgress.set(false)
            }
        }

    }



    /**
     * Replaces the whole list with the first page instead of appending, and resets lastOrder to
     * that page's last order. Unlike getEvents, a null response here also sets stopUpdating.
     */
    fun refreshEvents(){
        if(isUpdateInProgress.get()) {
            return
        }
        viewModelScope.launch{
            updating.postValue(true)
            isUpdateInProgress.set(true)
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }

            val response = getEventsUsecase.execute(fromOrder = null)
            response?.let {
                if(it.isEmpty()){
                    stopUpdating.postValue(true)
                } else{
                    listOfEvents.postValue(it)
                    lastOrder.postValue(it.last().order)

                    if(it.size < 30){
                        stopUpdating.postValue(true)
                    }
                }
            }?: stopUpdating.postValue(true)
            // The guard is released before updating goes false, so a load requested once the
            // indicator clears is not dropped.
            isUpdateInProgress.set(false)
            updating.postValue(false)
        }
    }


    /**
     * Reads currentGroupedId when the coroutine reaches this point, after any wait for the
     * network, not when the call is made.
     */
    fun getGroupedUsers() {
        viewModelScope.launch{
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            val response = currentGroupedId.value?.let {
                getGroupedUsersUsecase.getGroupedUsers(it)
            }
            currentGroupedUsers.postValue(response)
        }
    }


    /**
     * Posts whatever the use case returns, including null, replacing the previous sense.
     */
    fun getSingleSense(senseId: Int){
        viewModelScope.launch{
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            val response =  getSingleSenseUsecase.execute(senseId)
            currentSense.postValue(response)
        }
    }

    /**
     * Replaces the whole comment list with the fetched one, which drops any comments added locally
     * by addCommentToList.
     */
    fun getComments(senseId: Int){
        viewModelScope.launch{
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            val response =  getCommentsUsecase.execute(senseId)
            currentComments.postValue(response)
        }
    }

    /**
     * onRead runs only after the use case returns; it is skipped if the coroutine is cancelled
     * while waiting for the network.
     */
    fun readNotification(notificationsIDs: List<Int>, onRead: () -> Unit = {}){
        viewModelScope.launch{
            if(!context.isNetworkAvailable()){
                isNetworkAvailable.postValue(false)
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
            }
            readNotificationsUseCase.execute(notificationsIDs)
            onRead()
        }
    }

    /**
     * Sets unread to false on every event with this id. toMutableList copies only the list, so the
     * same Event objects are also changed in the list held before the post.
     */
    fun readEvent(id: Int){
        viewModelScope.launch{

            synchronized(listOfEvents){
                // Clears the guard afterwards only if it set it, so a page load in flight keeps it.
                val setHere = isUpdateInProgress.compareAndSet(false, true)
                val currentList: MutableList<Event>? = listOfEvents.value?.toMutableList()
                currentList?.forEach {
                    if(it.eventId == id){
                        it.unread = false
                    }
                }
                listOfEvents.postValue(currentList)
                if (setHere) isUpdateInProgress.set(false)
            }


        }
    }

    /**
     * Appends a locally built comment with id -1 and the current date. Its author is filled from
     * the user's data, with the fields that UserData lacks set to 0 or false.
     */
    fun addCommentToList(user: UserData, parentId: Int? = null, text: String, replyTo: String? = null){
        val subscriptUser = SubscriptUser(
            userId = user.id,
            name = user.name,
            userName = user.username,
            avatarUrl = user.avatar,
            height = 0,
            gender = 0,
            bodyType = 0,
            size = 0,
            subscriptions = Subscriptions(false),
            type = 0,
            avatar = user.avatar,
            isFollower = false
        )
        val newCommentList = currentComments.value?.toMutableList()
        newCommentList?.add(
            Comment(
                id = -1,
                author = subscriptUser,
                text = text,
                date = Date(),
                parentID = parentId,
                replyTo = replyTo
        ))
        currentComments.postValue(newCommentList)
    }

    fun deleteCommentFromList(comment: Comment){

        val newCommentList = currentComments.value?.toMutableList()
        // Removes the first comment equal to the given one, so the result depends on how Comment
        // defines equality.
        newCommentList?.remove(comment)
        currentComments.postValue(newCommentList)
    }

    /**
     * Applies only when senses carries the id of the sense currently held. Each null argument
     * keeps that field's existing value: for example, hasLike = true with likes = null sets only
     * hasLike. The held object is changed in place and then posted again so that observers are
     * notified.
     */
    fun changeSenseInfo(senses: Senses, hasLike: Boolean? = null, likes: Int? = null, hasBookmark: Boolean? = null, commentCount: Int? = null){
        viewModelScope.launch {
            val currentSenseForChanges = currentSense.value
            if(senses.id == currentSense.value?.id){

                currentSenseForChanges?.let {
                    it.hasLike = hasLike ?: it.hasLike
                    it.likes = likes ?: it.likes
                    it.hasBookmark = hasBookmark ?: it.hasBookmark
                    it.commentsCount = commentCount ?: it.commentsCount
                }

                currentSense.postValue(currentSenseForChanges)
            }
        }
    }
}
