/*
 * Building blocks of the media picker: a composable cell-content interface for its lazy grid, a
 * Glide request transform for one item's thumbnail, and the title and icons of its top bar. The
 * transform is a function object, so it fits any parameter typed as a function from
 * RequestBuilder<Drawable> to RequestBuilder<Drawable>.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.senses.R
import com.android.senses.presentation.models.editor.MediaPickerItem
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/**
 * Content of one cell of a lazy grid, given the cell's scope and index.
 */
internal fun interface LazyGridItemContent {
    /**
     * Because this is a fun interface, a composable lambda taking the scope and the index converts
     * to it.
     */
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int)
}

/**
 * Applies the cell's request options to the thumbnail request of the item.
 */
internal class RequestBuilderAction(
    private val item: MediaPickerItem,
    private val requestOptions: RequestOptions,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Loads the item's uri into the builder and then applies the options to that request,
     * returning the builder so the caller can keep chaining.
     */
    override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        builder.load(item.uri).apply(requestOptions)
}

@Composable
internal fun PickFileTitle() {
    Text(
        text = stringResource(R.string.pick_image),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Navigation icon of the picker: takes back this visit's picks.
 */
@Composable
internal fun PickFileCancelIcon() {
    // Drawn at 25dp, larger than the 21dp done icon; accessibility services read the fixed
    // description.
    Icon(
        painter = painterResource(R.drawable.clear_icon),
        contentDescription = "Cancel",
        modifier = Modifier.size(25.dp),
        tint = MaterialTheme.colorScheme.secondary
    )
}

/**
 * Action icon of the picker: goes back keeping the picks.
 */
@Composable
internal fun PickFileDoneIcon() {
    Icon(
        painter = painterResource(R.drawable.checkmark),
        contentDescription = "Done",
        modifier = Modifier.size(21.dp),
        tint = MaterialTheme.colorScheme.secondary
    )
}
