/*
 * AuthViewModel holds the sign-in and sign-up state as LiveData: the entered fields, the email
 * lookup answer, the auth status, a navigation flag and a network flag. Each request method
 * launches a coroutine in viewModelScope. When the device is offline, it posts false to
 * isNetworkAvailable, polls every 15 seconds, then posts true and sends the same request.
 * canToNavigate turns true only when a response status equals "OK", and no method here sets it
 * back to false.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.domain.usecases.authoization.CheckEmailUseCase
import com.android.senses.domain.usecases.authoization.CheckUserAuthUseCase
import com.android.senses.domain.usecases.authoization.RegistrationUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val checkUserAuthUseCase: CheckUserAuthUseCase,
    private val checkEmailUseCase: CheckEmailUseCase,
    @ApplicationContext private val context: Context,
    private val registrationUserUseCase: RegistrationUserUseCase
): ViewModel(){
    private val _isNetworkAvailable = MutableLiveData(true)
    /**
     * These properties expose the mutable LiveData itself, so observers can also write to it.
     */
    val isNetworkAvailable = _isNetworkAvailable
    private val _email = MutableLiveData("")
    val email = _email
    private val _password = MutableLiveData("")
    val password = _password
    private val _name = MutableLiveData("")
    val name = _name
    private val _statusEmail = MutableLiveData<String>()
    val statusEmail = _statusEmail
    private val _statusAuth = MutableLiveData<String>()
    val statusAuth = _statusAuth
    private val _canToNavigate = MutableLiveData<Boolean>(false)
    val canToNavigate = _canToNavigate
    var navigateOnEmailStatus = true

    fun setPassword(pass:String) {
        // postValue hands the value to the main thread later, so reading password.value right
        // after this call may still return the old text.
        _password.postValue(pass)
    }
    fun checkEmail(email: String) {
        // Drops the previous answer at once, so the greeting screen does not navigate on it
        // while the new check is on its way. Called on the main thread.
        _statusEmail.value = null
        viewModelScope.launch {
            if(context.isNetworkAvailable()){
                val checkEmailStatus = checkEmailUseCase.execute(email)
                // A null response or a null found field posts null, which looks to observers the
                // same as the reset done at the start of checkEmail.
                _statusEmail.postValue(checkEmailStatus?.found)
            }
            else{
                // The property and the imported check share this name. postValue targets the
                // LiveData property, while context.isNetworkAvailable() is the imported network
                // check.
                isNetworkAvailable.postValue(false)
                // Poll until the connection comes back, then retry the request
                while(!context.isNetworkAvailable()){
                    // This is 15 000 ms, so the retry runs at most 15 seconds after the network
                    // returns. The loop ends only when the network returns or when viewModelScope
                    // is cancelled as the ViewModel is cleared.
                    delay(15 * 1000)
                }
                isNetworkAvailable.postValue(true)
                val checkEmailStatus = checkEmailUseCase.execute(email)
                _statusEmail.postValue(checkEmailStatus?.found)
            }
        }
    }
    fun checkAuthenticationStatusUser(email: String, password: String) {
        viewModelScope.launch {
            if(context.isNetworkAvailable()){
                val authStatus = checkUserAuthUseCase.execute(email, password)
                _statusAuth.postValue(authStatus?.status)
                // The status is posted whatever its value, but only the exact string "OK" triggers
                // navigation. "ok" or null leaves canToNavigate unchanged.
                if (authStatus?.status == "OK"){
                    canToNavigate.postValue(true)
                }
            }
            else{
                isNetworkAvailable.postValue(false)
                while(!context.isNetworkAvailable()){
                    delay(15 * 1000)
                }
                isNetworkAvailable.postValue(true)
                val authStatus = checkUserAuthUseCase.execute(email, password)
                _statusAuth.postValue(authStatus?.status)

                if (authStatus?.status == "OK"){
                    canToNavigate.postValue(true)
                }
            }
        }
    }
    /**
     * Only the password is passed in. Email and name are read from the LiveData when the request
     * runs, so they must already be set, and a value still pending from postValue is not yet seen.
     */
    fun registrationUser(password: String) {
        viewModelScope.launch {
            if(context.isNetworkAvailable()){
                val registrationResult = registrationUserUseCase.execute(
                    _email.value, password, _name.value, context = context
                )
                // Registration posts no status, so a failed result leaves every observed value
                // unchanged.
                if(registrationResult?.status == "OK"){
                    canToNavigate.postValue(true)
                }
            }
            else{
                isNetworkAvailable.postValue(false)
                while(!context.isNetworkAvailable()){
                    delay(15 * 1000)
                }
                isNetworkAvailable.postValue(true)
                val registrationResult = registrationUserUseCase.execute(
                    _email.value, password, _name.value, context = context
                )
                if(registrationResult?.status == "OK"){
                    canToNavigate.postValue(true)
                }
            }
        }
    }
}
