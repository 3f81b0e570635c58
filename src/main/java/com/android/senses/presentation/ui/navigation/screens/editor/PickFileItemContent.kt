/*
 * Draws one cell of a lazy media grid: the item at the given index appears as a cropped Glide
 * thumbnail, with a check badge on top while it is marked selected. The cell keeps its own
 * selected flag as Compose state. It passes that flag, the shared selection list, the counter and
 * the view model to a PickFileItemToggle, used by both the tile and the badge icon. Every cell
 * gets the same list and counter, so selections from all cells collect in one place.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.senses.R
import com.android.senses.presentation.models.editor.MediaPickerItem
import com.android.senses.presentation.viewmodel.EditorViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.request.RequestOptions

/**
 * One instance serves every index of the grid and only the index passed to invoke varies, so
 * per-cell state lives in composition rather than in fields.
 */
internal class PickFileItemContent(
    private val items: List<MediaPickerItem>,
    private val editorViewModel: EditorViewModel,
    private val currentSelectedList: MutableList<MediaPickerItem>,
    private val context: Context,
    private val selectedItems: MutableIntState,
) : LazyGridItemContent {
    /**
     * GlideImage is part of Glide's experimental Compose API and needs this opt-in.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The grid supplies the index, which must stay within items; an index out of range throws.
        val item = items[index]
        // Set once from item.isSelected, because remember has no key: later changes to the item in
        // this slot are not read again, and the flag changes only through the toggles it is handed
        // to.
        val itemSelected = remember { mutableStateOf(item.isSelected) }
        // Padding comes before clip and clickable, so the rounded corners and the tap area cover
        // only the inner 140dp of the 150dp tile, with a 5dp margin that ignores taps.
        Box(
            modifier =
                Modifier
                    .height(150.dp)
                    .padding(5.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        onClick =
                            PickFileItemToggle(
                                item = item,
                                editorViewModel = editorViewModel,
                                context = context,
                                currentSelectedList = currentSelectedList,
                                selected = itemSelected,
                                selectedItems = selectedItems,
                            ),
                    ),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // Crop fills the cell and trims the overflow, so images of any aspect ratio give equal
            // tiles; encodeQuality(20) sets Glide's encoding quality on its 0 to 100 scale.
            GlideImage(
                model = item.uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                requestBuilderTransform = RequestBuilderAction(item, RequestOptions().encodeQuality(20)),
            )
            // Reading this state ties the badge to the flag, so a toggle adds or removes it on
            // recomposition.
            if (itemSelected.value) {
                // The tile's BottomEnd alignment puts this padded box in the lower right corner;
                // TopStart only places the circle inside it.
                Box(modifier = Modifier.padding(5.dp), contentAlignment = Alignment.TopStart) {
                    Box(
                        modifier =
                            Modifier
                                .size(20.dp)
                                .background(Color(0xFF5C69FF), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Only the 10dp icon is clickable. A tap there deselects through its own
                        // handler, while a tap elsewhere on the 20dp circle reaches the tile's.
                        Icon(
                            painter = painterResource(R.drawable.checkmark),
                            contentDescription = "select icon",
                            modifier =
                                Modifier
                                    .size(10.dp)
                                    .clickable(
                                        onClick =
                                            PickFileItemToggle(
                                                item = item,
                                                editorViewModel = editorViewModel,
                                                context = context,
                                                currentSelectedList = currentSelectedList,
                                                selected = itemSelected,
                                                selectedItems = selectedItems,
                                            ),
                                    ),
                            tint = Color.White,
                        )
                    }
                }
            }
        }
    }
}
