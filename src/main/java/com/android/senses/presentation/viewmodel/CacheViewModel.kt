/*
 * Measures and clears two on-disk caches, Glide's photo cache and a "cache" folder inside the app
 * cache directory, and publishes their sizes and their sum as LiveData. Each size getter measures
 * and posts on its own. clearCache wipes both caches on the IO dispatcher, measures them again,
 * then sums them on the main thread so getTotalSize reads the values just applied.
 */
package com.android.senses.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.senses.data.util.formatToTwoDecimalPlaces
import com.android.senses.data.util.getDirectorySize
import com.bumptech.glide.Glide
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CacheViewModel @Inject constructor() : ViewModel() {

    private val _MediaCacheSize = MutableLiveData(0.0)
    val mediaCacheSize = _MediaCacheSize
    private val _URLCacheSize = MutableLiveData(0.0)
    val URLCacheSize = _URLCacheSize
    private val _totalCacheSize = MutableLiveData(0.0)
    val totalCacheSize = _totalCacheSize


    fun getMediaSize(context: Context) {
        val imageCacheDir = Glide.getPhotoCacheDir(context)
        // If Glide returns no photo cache directory, nothing is posted and the previous media size
        // stays.
        imageCacheDir?.let { dir ->
            val size = getDirectorySize(dir)
            mediaCacheSize.postValue(size)

        }


    }

    fun getURLSize(context: Context) {
        // This is the same folder clearCache empties; only this subfolder of the app cache
        // directory is counted.
        val cacheDir = File(context.cacheDir, "cache")
        val size = getDirectorySize(cacheDir)
        URLCacheSize.postValue(size)

    }

    fun clearCache(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Glide requires clearDiskCache to run off the main thread, which the IO
                // dispatcher provides.
                Glide.get(context).clearDiskCache()

                val cacheDir = File(context.cacheDir, "cache")
                if (cacheDir.exists() && cacheDir.isDirectory) {
                    cacheDir.listFiles()?.forEach { file ->
                        file.delete()
                    }
                }

                getURLSize(context)
                getMediaSize(context)
                // On the main thread, after the two sizes posted above are applied.
                withContext(Dispatchers.Main) { getTotalSize() }
            }



        }
    }

    fun getTotalSize() {
        // Both values start at 0.0, so the sum exists before any measurement; for example, 1.5 and
        // 2.25 give 3.75.
        val totalSize = mediaCacheSize.value!! + URLCacheSize.value!!
        totalCacheSize.postValue(totalSize.formatToTwoDecimalPlaces())
    }


}
