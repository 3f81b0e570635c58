/*
 * Keeps the editor's picked media and caption, then uploads each item and posts the finished
 * sense. addResource and deleteResource edit filesList under a lock and move the statusUpload
 * counter. addSense later uploads a snapshot of that list in order, collects the returned server
 * paths and sends them with the text. statusUpload is raised once per addResource call and lowered
 * once per removal, per upload result and for the final post.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.isNetworkAvailable
import com.android.senses.data.util.uriToMultipartBody
import com.android.senses.data.util.uriToVideoMultipartBody
import com.android.senses.domain.models.editor.AddSenseData
import com.android.senses.domain.models.editor.AddSenseResData
import com.android.senses.domain.usecases.editor.AddSenseUseCase
import com.android.senses.domain.usecases.editor.UploadImageURLUseCase
import com.android.senses.domain.usecases.editor.UploadLivePhotoUseCase
import com.android.senses.presentation.models.editor.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three use cases and the application context. The context is used for content
 * types, frame extraction, cache files and network checks.
 */
@HiltViewModel
class EditorViewModel @Inject constructor(
    private val uploadLivePhotoUseCase: UploadLivePhotoUseCase,
    private val uploadImageURLUseCase: UploadImageURLUseCase,
    private val addSenseUseCase: AddSenseUseCase,
    @ApplicationContext private val context: Context
):ViewModel(){
    /**
     * Holds true except while addSense waits offline for the network to return.
     */
    private val _isNetworkAvailable = MutableLiveData(true)
    val isNetworkAvailable = _isNetworkAvailable
    /**
     * Starts as an empty list, so the `!!` reads in checkResource and addSense do not meet null.
     * Callers change the list in place rather than replacing it.
     */
    private val _filesList  =  MutableLiveData<MutableList<Resource>>(mutableListOf())
    val filesList= _filesList
    private val _text =  MutableLiveData<String>("")
    val text  = _text
    /**
     * Worked example: adding two photos gives 2. Two successful uploads bring it to 0, and a
     * successful addSenseUseCase result brings it to -1.
     */
    private val _statusUpload = MutableLiveData(0)
    val statusUpload = _statusUpload
    /**
     * A URI counts as video only when the resolver reports a MIME type starting with "video". An
     * unknown type is treated as a photo.
     */
    private fun isVideo(uri: Uri, context: Context): Boolean {
        val type = context.contentResolver.getType(uri)
        return type != null && type.startsWith("video")
    }


     /**
      * The key is a random double, so two resources for the same URI still get different keys.
      */
     fun addResource(uri: Uri){
        synchronized(filesList){
            // Type 1 is a plain photo, type 3 a live photo (first frame + video)
            val resource=
                if (isVideo(uri, context) ){
                    val firstFrame=extractFirstFrame(uri)
                    // A video whose frame cannot be extracted yields null here and is left out of
                    // the list.
                    if (firstFrame!=null)
                        Resource( video = uri,
                      photo =  firstFrame,
                      type =  3,
                            key =  Random.nextDouble())
                    else{
                        null
                    }
                }
                else{
                    Resource(
                        video = null,
                        photo =  uri,
                        type =  1,
                        key =  Random.nextDouble())
                }
            if(resource!=null){
                filesList.value?.add(resource)
            }
            // Runs whether or not a resource was added, so a video with no frame still adds 1.
            statusUpload.value = statusUpload.value!!+1
            }
    }
     /**
      * Only the first item whose photo or video matches is removed. The break stops the index loop
      * right after removeAt, so the shifted indices are never read.
      */
     fun deleteResource(uri: Uri) {
        synchronized(filesList){
            filesList.value?.let {
                for (i in it.indices) {
                    val item = it[i]
                    if (item.photo == uri || item.video == uri) {
                        it.removeAt(i)
                        statusUpload.value = statusUpload.value!!-1
                        break
                    }
                }
            }
        }
    }
    /**
     * Matches on either the photo or the video URI. For a live photo, the extracted frame URI
     * matches too.
     */
    fun checkResource(
        uri: Uri
    ):Boolean{
        return filesList.value!!.any { it.photo == uri || it.video == uri }
    }
    /**
     * Returns null on any exception or when the video gives no frame, and addResource then adds
     * nothing for that video. The retriever is released in finally on every path.
     */
    private fun extractFirstFrame(videoUri: Uri): Uri? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            // With no time argument, the retriever returns a frame near the start of the video. A
            // null frame ends the method with null.
            val bitmap: Bitmap = retriever.frameAtTime ?: return null
            val imageFile = createTempImageFile()
            // The frame is written as JPEG at quality 90. The use block closes the stream even if
            // compress throws.
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            Uri.fromFile(imageFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever.release()
        }
    }
    private fun createTempImageFile(): File {
        val fileName = "temp_image.jpg"
        val storageDir = context.cacheDir
        // The name is only a prefix. With a null suffix, File.createTempFile appends ".tmp" and
        // makes a new unique file in cacheDir on each call.
        return File.createTempFile(fileName, null, storageDir)
    }

    /**
     * Lowers statusUpload by 1 every 2 seconds until a pass reads exactly -1. The coroutine ends
     * with viewModelScope.
     */
    fun addSenseCheck(){
        viewModelScope.launch {
            while (true){
                if(statusUpload.value!=null && statusUpload.value==-1){
                    break
                }
                statusUpload.postValue(statusUpload.value!!-1)
                delay(2000)
            }
        }
    }
    fun addSense(){
        // With nothing picked, no coroutine is started and nothing is sent.
        if (filesList.value== null ||filesList.value!!.isEmpty()){
            return
        }
        viewModelScope.launch{
            // The network is checked once, at the start. Both branches then run the same upload
            // sequence.
            if( context.isNetworkAvailable()){
                val addSenseResDataList = ArrayList<AddSenseResData>()
                // Iterates over a copy, so adds or deletes made during the uploads do not change
                // this pass. The server paths keep the list's order.
                for (file in filesList.value!!.toList()) {
                    // Only types 1 and 3 are uploaded. Any other type is skipped and adds no
                    // entry.
                    when (file.type) {
                        1 -> {
                            val imagePart = uriToMultipartBody(file.photo!!, context, "image")
                            val imageUpload = uploadImageURLUseCase.uploadImageUrl(imagePart)
                            if (imageUpload!=null){
                                statusUpload.postValue(statusUpload.value!!-1)
                            }
                            val addSenseResData = AddSenseResData(
                                photo = imageUpload.filePath,
                                video = null,
                                type = 1
                            )
                            addSenseResDataList.add(addSenseResData)
                        }
                        // A live photo sends its video and its extracted frame in one call, and
                        // gets back both paths.
                        3 -> {
                            val videoPart = uriToVideoMultipartBody(file.video!!, context, "video")
                            val imagePart = uriToMultipartBody(file.photo!!, context, "image")
                            val upload = uploadLivePhotoUseCase.uploadLivePhoto(
                                videoPart,
                                imagePart
                            )
                        if(upload!=null){
                            statusUpload.postValue(statusUpload.value!!-1)
                        }

                            val addSenseResData = AddSenseResData(
                                photo = upload.imagePath,
                                video = listOf(upload.videoPath),
                                type = 3
                            )
                            addSenseResDataList.add(addSenseResData)
                        }
                    }
                }
                // text starts as "", so `!!` holds unless the text is set to null.
                val addSenseData = AddSenseData(
                    text = text.value!!,
                    resources =  addSenseResDataList
                )
                // The sense is posted only after every resource upload in the loop has returned.
                val result=addSenseUseCase.execute(addSenseData)
                if (result!=null){
                    statusUpload.postValue(statusUpload.value!!-1)

                }
            }else {
                // Wait for the network to come back, then upload
                isNetworkAvailable.postValue(false)
                // Polls every 15 seconds with no limit. The wait ends only when the network
                // returns or viewModelScope is cancelled.
                while (!context.isNetworkAvailable()){
                    delay(15000)
                }
                isNetworkAvailable.postValue(true)
                // From here the steps repeat the online branch: it uploads each item, then posts
                // the sense.
                val addSenseResDataList = ArrayList<AddSenseResData>()
                for (file in filesList.value!!.toList()) {
                    when (file.type) {
                        1 -> {
                            val imagePart = uriToMultipartBody(file.photo!!, context, "image")
                            val imageUpload = uploadImageURLUseCase.uploadImageUrl(imagePart)
                            if (imageUpload!=null){
                                statusUpload.postValue(statusUpload.value!!-1)
                            }
                            val addSenseResData = AddSenseResData(
                                photo = imageUpload.filePath,
                                video = null,
                                type = 1
                            )
                            addSenseResDataList.add(addSenseResData)
                        }
                        3 -> {
                            val videoPart = uriToVideoMultipartBody(file.video!!, context, "video")
                            val imagePart = uriToMultipartBody(file.photo!!, context, "image")
                            val upload = uploadLivePhotoUseCase.uploadLivePhoto(
                                videoPart,
                                imagePart
                            )
                            if(upload!=null){
                                statusUpload.postValue(statusUpload.value!!-1)
                            }

                            val addSenseResData = AddSenseResData(
                                photo = upload.imagePath,
                                video = listOf(upload.videoPath),
                                type = 3
                            )
                            addSenseResDataList.add(addSenseResData)
                        }
                    }
                }
                val addSenseData = AddSenseData(
                    text = text.value!!,
                    resources =  addSenseResDataList
                )
                val result=addSenseUseCase.execute(addSenseData)
                if (result!=null){
                    statusUpload.postValue(statusUpload.value!!-1)

                }
            }
        }
    }
}
