/*
 * Keeps the session screen's state in three LiveData values and refreshes it through the session
 * use cases. Before each remote call, a coroutine waits until the device reports a network,
 * checking every 15 seconds and showing the wait through isNetworkAvailable. Closing all sessions
 * starts one coroutine per session, and a separate coroutine joins them all before it fetches the
 * new list.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.R
import com.android.senses.data.util.NetworkUtils
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.settings.Session
import com.android.senses.domain.usecases.authoization.CloseSessionUseCase
import com.android.senses.domain.usecases.authoization.GetActiveSessionsUseCase
import com.android.senses.domain.usecases.authoization.UpdateActiveSessionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@HiltViewModel
class SessionsViewModel @Inject constructor(
    private val getActiveSessionsUseCase: GetActiveSessionsUseCase,
    private val closeSessionUseCase: CloseSessionUseCase,
    private val updateActiveSessionsUseCase: UpdateActiveSessionsUseCase,
    @ApplicationContext private val context: Context
): ViewModel() {

    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable

    /**
     * Starts empty, so closeAllSessions does nothing until a load has posted a non-empty list.
     */
    private val _activeSessions = MutableLiveData<List<Session>>(emptyList())
    val activeSessions: MutableLiveData<List<Session>> = _activeSessions

    /**
     * Has no value until getCurrentSession runs, and is set to null when no IP address is found.
     */
    private val _currentSession = MutableLiveData<Session>()
    val currentSession: MutableLiveData<Session> = _currentSession

    fun loadActiveSessions() {
        viewModelScope.launch {
            // Poll every 15 seconds until the network comes back
            while (!context.isNetworkAvailable()) {
                // Posted on every pass of the loop, not only the first, and set back to true once
                // the check passes.
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)
            activeSessions.postValue(getActiveSessionsUseCase.execute())
        }
    }

    /**
     * The context parameter shadows the injected one, so the label comes from the caller's
     * resources, while the ID, model and device come from Build.
     */
    fun getCurrentSession(context: Context) {
        val ip = NetworkUtils.getIPAddress(true)
        if (ip != null) {
            _currentSession.postValue(
                Session(
                    Build.ID,
                    Build.MODEL,
                    context.getString(R.string.now),
                    ip,
                    Build.DEVICE
                )
            )
        } else {
            _currentSession.postValue(null)
        }
    }

    fun closeAllSessions() {
        if (!activeSessions.value.isNullOrEmpty()) {
            // Reads the list as it is when called; with three sessions this starts three separate
            // coroutines, and each one closes a single deviceID after its own network wait.
            val closing = activeSessions.value.orEmpty().map { session ->
                viewModelScope.launch {
                    while (!context.isNetworkAvailable()) {
                        isNetworkAvailable.postValue(false)
                        delay(15000)
                    }
                    isNetworkAvailable.postValue(true)
                    closeSessionUseCase.execute(session.deviceID)
                }
            }
            // The list is reloaded once every close has been answered, so it no longer shows them.
            updateActiveSessions(closing)
        }
    }

    private fun updateActiveSessions(closing: List<Job>) {
        viewModelScope.launch {
            // Suspends until every close coroutine has finished, so the reload runs only after all
            // of them.
            closing.joinAll()
            while (!context.isNetworkAvailable()) {
                isNetworkAvailable.postValue(false)
                delay(15000)
            }
            isNetworkAvailable.postValue(true)
            // Replaces the whole list with the result of the update use case, not the get use case
            // that the first load uses.
            _activeSessions.postValue(updateActiveSessionsUseCase.execute())
        }
    }
}
