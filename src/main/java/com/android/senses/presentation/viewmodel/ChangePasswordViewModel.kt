/*
 * Checks a password change locally and, if it passes, sends it through the change-password use
 * case, publishing the result as a status. When the device is offline, it sets isNetworkAvailable
 * to false, waits for connectivity, then sends the request and sets the flag back. The context is
 * the application context, so the waiting coroutine holds no screen, and it ends when
 * viewModelScope is cancelled.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.usecases.settings.ChangePasswordUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUseCase,
    @ApplicationContext private val context: Context

) :
    ViewModel() {

    private val _status = MutableLiveData<StatusResult>()
    val status = _status

    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable


    /**
     * Leaving out confirmPassword makes it equal to newPassword, so only the old-versus-new check
     * applies.
     */
    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String = newPassword) {
        // A confirmation that differs from the new password, or matching old and new passwords,
        // are rejected locally without calling the use case. The status carries an empty first
        // field and the message.
        if (newPassword != confirmPassword) {
            status.postValue(StatusResult("", "Passwords Do Not Match"))
        } else if (oldPassword != newPassword) {
            viewModelScope.launch {
                // Connectivity is checked once up front, and the use case result, success or
                // failure, is posted unchanged.
                if (context.isNetworkAvailable()) {
                    val response = changePasswordUseCase.execute(oldPassword, newPassword)
                    status.postValue(response)
                } else {
                    isNetworkAvailable.postValue(false)
                    // Poll until the connection comes back, then retry
                    while (true) {
                        if (context.isNetworkAvailable()) {
                            break
                        }
                        // The loop waits 15 seconds between checks; delay is cancellable, so
                        // clearing the ViewModel stops the wait.
                        delay(15000)
                    }
                    // The flag is restored before the request is sent, so observers see the device
                    // online again while it runs.
                    isNetworkAvailable.postValue(true)
                    val response = changePasswordUseCase.execute(oldPassword, newPassword)
                    status.postValue(response)
                }


            }
        } else {
            status.postValue(StatusResult("", "New Pass Equals Old Pass"))
        }
    }
}
