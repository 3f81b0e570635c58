/*
 * Uploads a picked image as the user's avatar through the avatar use case and publishes the result
 * as a status. When the device is offline, it sets isNetworkAvailable to false, checks every 15
 * seconds until connectivity returns, then sends the upload and sets the flag back.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.data.util.uriToMultipartBody
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.usecases.settings.ChangeAvatarUrlUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ImagePickerViewModel @Inject constructor(private val changeAvatarUrlUseCase: ChangeAvatarUrlUseCase) :
    ViewModel() {
    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable: MutableLiveData<Boolean> = _isNetworkAvailable
    private val _status = MutableLiveData<StatusResult>()
    val status = _status

    fun changeAvatar(imageUri: Uri, context: Context) {
        // The multipart part is built once, under the form field name "avatar", on the calling
        // thread before the coroutine starts, so the send after reconnecting reuses it rather than
        // reading the URI again.
        val imagePart = uriToMultipartBody(imageUri, context, "avatar")
        viewModelScope.launch {
            if (context.isNetworkAvailable()) {
                val response = changeAvatarUrlUseCase.execute(imagePart)
                _status.postValue(response)
            } else {
                _isNetworkAvailable.postValue(false)
                // Poll until the connection comes back, then retry
                while (true) {
                    if (context.isNetworkAvailable()) {
                        break
                    }
                    delay(15000)
                }
                _isNetworkAvailable.postValue(true)
                val response = changeAvatarUrlUseCase.execute(imagePart)
                _status.postValue(response)
            }

        }


    }
}
