/*
 * Renders the cache settings screen. It reads the media and URL cache sizes from CacheViewModel as
 * LiveData, asks the view model to compute them with the current context, and lists them below a
 * fixed system entry. A tappable label at the bottom calls clearCache with the same context. If
 * the view model then posts new sizes, the observed values change and the rows recompose.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.senses.R
import com.android.senses.presentation.viewmodel.CacheViewModel

@Composable
fun Cache(
    cacheViewModel: CacheViewModel = hiltViewModel()
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.primary)
            .padding(horizontal = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // observeAsState starts at 0.0, so both rows show zero until the view model posts a value,
        // and each posted value recomposes this block.
        val mediaCache by cacheViewModel.mediaCacheSize.observeAsState(0.0)
        val urlCache by cacheViewModel.URLCacheSize.observeAsState(0.0)
        val context = LocalContext.current
        // These calls sit in the composable body, so they run on every composition of this block,
        // not only the first.
        cacheViewModel.getMediaSize(context)
        cacheViewModel.getURLSize(context)

        Spacer(modifier = Modifier.height(140.dp))
        // MemoryCircle receives the whole view model rather than the sizes observed here.
        MemoryCircle(cacheViewModel)

        Spacer(modifier = Modifier.height(30.dp))

        // The system row always passes a literal 0.0 instead of a measured size.
        MemoryItem(Color.Gray, R.string.system, 0.0)
        Spacer(modifier = Modifier.height(10.dp))
        MemoryItem(Color(0xFF5856D6), R.string.url, urlCache)
        Spacer(modifier = Modifier.height(10.dp))
        MemoryItem(Color(0xFF007AFF), R.string.media, mediaCache)

        Spacer(modifier = Modifier.height(30.dp))

        // The whole rounded box is the click target, so a tap anywhere inside it, including its
        // padding, clears the cache using the context captured above from LocalContext.
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.secondary, RoundedCornerShape(25.dp))
                .clickable { cacheViewModel.clearCache(context) },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                text = stringResource(R.string.clear_cache),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 15.sp,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
