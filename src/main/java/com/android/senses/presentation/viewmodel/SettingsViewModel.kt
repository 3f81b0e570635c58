/*
 * Holds the user shown on the settings screen and sends logout, account deletion and profile
 * changes through the injected use cases, each in a coroutine on viewModelScope. Each of the six
 * server actions first waits for a connection, checking every 15 seconds and posting false to
 * isNetworkAvailable while offline and true once online, then calls its use case. setUser has to
 * supply the user first: logout and deleteAccount assert it is non-null, and the profile changes
 * read the fields they do not edit from it.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.usecases.authoization.DeleteAccountUseCase
import com.android.senses.domain.usecases.authoization.LogoutUseCase
import com.android.senses.domain.usecases.settings.ChangeSettingsUseCase
import com.android.senses.domain.usecases.settings.ChangeUserNameUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.NonCancellable

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val logoutUseCase: LogoutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val changeUserNameUseCase: ChangeUserNameUseCase,
    private val changeSettingsUseCase: ChangeSettingsUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Starts as true, so observers see the device as online until a check fails.
     */
    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable

    private val _user = MutableLiveData<UserData>()
    val user: MutableLiveData<UserData> = _user

    /**
     * Holds the status from the last changeUserName call, or null when the use case returns no
     * result.
     */
    private val _statusResult = MutableLiveData<String?>()

    fun setUser(userData: UserData) {
        // postValue works from any thread but delivers later on the main thread, so user.value
        // read straight after this call can still hold the old user.
        _user.postValue(userData)
    }

    fun logout() {
        viewModelScope.launch {
            // If the device never comes back online, this loop keeps waiting until the view model
            // is cleared.
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                // delay is cancellable, so clearing the view model ends the wait here and no
                // request is sent.
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            // setUser must have set a value before this runs. If not, the non-null assertion
            // throws inside the coroutine. The caller leaves Main_screen at once, which clears this
            // view model, so the request and the local cleanup must not be cancelled with it.
            withContext(NonCancellable) {
                logoutUseCase.execute(user.value!!)
            }
        }
    }
    fun deleteAccount(reason: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            // The delete request goes out first, while the session cookie is still there; logout
            // then clears the local user.
            withContext(NonCancellable) {
                deleteAccountUseCase.execute(reason)
                logoutUseCase.execute(user.value!!)
            }
        }
    }
    /** [onDone] runs once the server has answered, so a reload there reads the change. */
    fun changeName(name: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            // The use case takes all three fields at once, so the unedited ones are resent from
            // the cached user. For example, with telegram "@a" and aboutInfo null it sends name,
            // "@a" and "". With no user set, both go as empty strings.
            changeSettingsUseCase.execute(name, user.value?.telegram ?: "", user.value?.aboutInfo ?: "")
            // Runs on viewModelScope's main dispatcher, and only if execute returned without
            // throwing.
            onDone()
        }
    }

    fun changeUserName(userName: String) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            val statusResult = changeUserNameUseCase.execute(userName)
            // A null result posts null rather than keeping the previous status.
            _statusResult.postValue(statusResult?.status)
        }
    }

    fun changeTelegram(name: String, telegram: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            // The caller passes the current name so it is kept, and the about text comes from the
            // cache as in changeName.
            changeSettingsUseCase.execute(name, telegram, user.value?.aboutInfo ?: "")
            onDone()
        }
    }

    fun changeAboutInfo(name: String, aboutInfo: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            while (!context.isNetworkAvailable()) {
                _isNetworkAvailable.postValue(false)
                delay(15000)
            }
            _isNetworkAvailable.postValue(true)
            changeSettingsUseCase.execute(name, user.value?.telegram ?: "", aboutInfo)
            onDone()
        }
    }
}
