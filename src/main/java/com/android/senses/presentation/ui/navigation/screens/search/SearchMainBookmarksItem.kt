/*
 * Draws the bookmarks block of the search screen inside a lazy list item, and only when the
 * bookmarks state holds at least one item. The class keeps the state, view model and nav
 * controller so that its invoke can be called like a composable function. A centred Column holds a
 * ConstraintLayout with the section title and a first view-bookmarks pill, followed by a second,
 * clickable pill. Both pills build a SearchMainBookmarksClick from the same view model and
 * controller. With a null or empty list, nothing is emitted.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.viewmodel.SearchViewModel

class SearchMainBookmarksItem(private val bookmarksList: State<List<Senses>?>, private val searchViewModel: SearchViewModel, private val navHostController: NavHostController) {
    /**
     * Reading bookmarksList.value during composition subscribes this block, so a change to that
     * state recomposes it.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // This is a local composable extension because createRefs and constrainAs exist only in
        // ConstraintLayoutScope; it is called only from the ConstraintLayout further down.
        @Composable
        fun ConstraintLayoutScope.ConstraintLayoutContent(controller: NavHostController) {
            // There is one reference, for the title column, which is pinned to the parent's top
            // and centred between its start and end.
            val (titles) = createRefs()

            Column(modifier = Modifier
                .constrainAs(titles) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ){
                Text(
                    text = stringResource(id = R.string.your_bookmarks_text),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                    )
            }
            // Repeats the outer non-empty check made at the call site.
            if (bookmarksList.value?.isNotEmpty() == true){
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .height(42.dp)
                        .background(MaterialTheme.colorScheme.secondary)
                        .padding(horizontal = 20.dp, )
                        .clickable(false, onClick = SearchMainBookmarksClick(searchViewModel,controller)) ,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.view_bookmarks_text),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W300,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                // Leaves a 50dp gap below the first pill, still inside the layout.
                Spacer(modifier = Modifier.height(50.dp),)
            }
        }
        // Both null and empty fail this check, which leaves the list item with no content.
        if (bookmarksList.value?.isNotEmpty() == true){
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                // Passes navHostController in as controller, for the first pill's click handler.
                ConstraintLayout() { ConstraintLayoutContent(navHostController) }
                Spacer(modifier = Modifier.height(30.dp),)


                // This is the clickable pill that opens bookmarks. indication = null removes the
                // press ripple, and the remembered interaction source keeps one instance across
                // recompositions.
                Box(modifier = Modifier
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.secondary)
                    .padding(horizontal = 20.dp, )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = SearchMainBookmarksClick(searchViewModel,navHostController)
                    ) ,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.view_bookmarks_text),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W300,

                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // A bottom gap of 50dp separates this block from the next item in the list.
                Spacer(modifier = Modifier.height(50.dp),)
            }
        }
    }
}
