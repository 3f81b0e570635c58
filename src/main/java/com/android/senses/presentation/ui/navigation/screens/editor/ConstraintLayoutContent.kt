/*
 * Lays out the editor screen's body inside a ConstraintLayoutScope handed in by the caller. The
 * body is either a nested ConstraintLayout running EditorConstraintContent or a reorderable
 * three-column grid of the files, depending on isReplaceMenuSelected. Below the body sits a bottom
 * control chosen by whether fileList is empty: a lone publish pill, or a toolbar with add-media,
 * reorder-toggle and publish buttons. A transparent TopAppBar is drawn over everything. All shared
 * state comes in as Compose State objects, and their values are read during composition, so any
 * change to them re-runs invoke and rebuilds the layout.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.presentation.models.editor.Resource
import com.android.senses.presentation.ui.general.shadow
import com.android.senses.presentation.viewmodel.EditorViewModel
import com.android.senses.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable

/**
 * Holds no state of its own; every constructor value is passed on to helpers or read in invoke.
 * fileList, isReplaceMenuSelected and senseText are read through .value during composition, so the
 * layout follows them. loadStatus, isLoading and senseSize are passed on to publishAction as state
 * objects, so that action can read or write them when it runs.
 */
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val fileList: MutableState<List<Resource>>,
    private val isReplaceMenuSelected: MutableState<Boolean>,
    private val profileViewModel: ProfileViewModel,
    private val navHostController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val sheetStateSettings: ModalBottomSheetState,
    private val senseText: MutableState<String>,
    private val lazyGridState: ReorderableLazyGridState,
    private val editorViewModel: EditorViewModel,
    private val context: Context,
    private val loadStatus: State<UploadStatus?>,
    private val isLoading: MutableState<Boolean>,
    private val senseSize: MutableState<Int?>,
) {
    /**
     * Call this from inside the ConstraintLayout that owns the scope. It resets and refills that
     * scope on every recomposition; that ConstraintLayout re-measures when the helpers change.
     */
    @Composable
    operator fun invoke() {
        // Clearing the scope first means the two refs created next replace the helpers recorded on
        // the previous pass instead of adding to them.
        scope.reset()
        // Everything inside this block runs with the outer scope as receiver, so constrainAs,
        // senseBoxConstraints, buttonConstraints and sideButtonConstraints resolve against the
        // caller's ConstraintLayout.
        with(scope) {
            // senseBox is attached only in the normal-editor branch; the reorder Column below
            // carries no constrainAs. Exactly one of the two bottom-control branches attaches
            // button, because their conditions are complementary.
            val (senseBox, button) = createRefs()
            // false shows the normal editor and true shows the reorder grid. Tapping the toolbar
            // toggle changes isReplaceMenuSelected, so the next recomposition takes the other
            // branch and also swaps the toggle's icon.
            if (!isReplaceMenuSelected.value) {
                // The nested layout fills the parent and paints the theme background, so
                // EditorConstraintContent draws on an opaque surface positioned by
                // senseBoxConstraints.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .constrainAs(senseBox, senseBoxConstraints),
                    content = {
                        // The nested ConstraintLayout's own scope is the receiver, so
                        // EditorConstraintContent's refs stay separate from senseBox and button.
                        EditorConstraintContent(
                            fileList = fileList,
                            profileViewModel = profileViewModel,
                            navHostController = navHostController,
                            coroutineScope = coroutineScope,
                            sheetStateSettings = sheetStateSettings,
                            senseText = senseText.value,
                        )
                    }
                )
            } else {
                // Reorder mode: a 100dp spacer leaves room for the top bar, then a fixed
                // three-column grid follows. The grid and the reorderable modifier share
                // lazyGridState, whose gridState drives scrolling, so drag gestures and the list's
                // scroll position stay in step. The 10dp start and end padding come out of the
                // width before it is split: on a 360dp screen 340dp remain, about 113.3dp per
                // column. screenWidthDp is also passed to gridItemsContent as screeWidth.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.primary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        val screenWidth = LocalConfiguration.current.screenWidthDp
                        Spacer(modifier = Modifier.height(100.dp))
                        LazyVerticalGrid(
                            state = lazyGridState.gridState,
                            columns = GridCells.Fixed(count = 3),
                            modifier = Modifier
                                .fillMaxSize()
                                .reorderable(state = lazyGridState),
                            contentPadding = PaddingValues(
                                start = 10.dp, end = 10.dp),
                            content = {
                                gridItemsContent(
                                    fileList = fileList,
                                    lazyGridState = lazyGridState,
                                    screeWidth = screenWidth,
                                ).invoke(this)
                            },
                        )
                    }
                )
            }
            // An empty list shows only the publish-labelled pill, whose click goes to
            // addFileClick. One or more files (for example a single resource) switch to the
            // three-button toolbar, whose publish button instead calls publishAction with
            // loadStatus, isLoading and senseSize.
            if (fileList.value!!.size == 0) {
                // The corner radius is half the 40dp height, so the pill has fully round ends.
                // Clip comes before background so the fill is rounded. The background comes before
                // the 20dp padding so the fill also covers that padding. constrainAs is applied
                // last, to the finished pill.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colorScheme.secondary)
                        .padding(horizontal = 20.dp)
                        .clickable { addFileClick(editorViewModel = editorViewModel) }
                        .constrainAs(button, buttonConstraints),
                    contentAlignment = Alignment.Center,
                    content = {
                        Text(
                            text = stringResource(id = R.string.publish),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W300,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                )
            } else {
                // This toolbar is constrained with sideButtonConstraints rather than
                // buttonConstraints. The reorder toggle's click lambda is remembered with the
                // state object as its key, so it is rebuilt only when a different MutableState
                // is passed in, not when its value flips.
                Row(
                    modifier = Modifier
                        .height(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(2.dp)
                        .constrainAs(button, sideButtonConstraints)
                        .shadow(
                            color = MaterialTheme.colorScheme.secondary,
                            transparency = 0.15f,
                            blurRadius = 30.dp,
                            offsetY = 50.dp,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Spacer(modifier = Modifier.width(5.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .clickable(
                                    onClick = { openFilesAction(
                                        fileList = fileList,
                                        navHostController = navHostController,
                                        context = context,
                                    ) }),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Spacer(modifier = Modifier.width(10.dp))
                                Icon(
                                    painter = painterResource(id = R.drawable.plus_circle),
                                    contentDescription = "add media",
                                    modifier = Modifier.size(25.dp),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        val replaceMenuSelectAction: () -> Unit = remember(key1 = isReplaceMenuSelected) {
                            { toggleReplaceMenu(isReplaceMenuSelected = isReplaceMenuSelected) }
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .clickable(onClick = replaceMenuSelectAction),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Spacer(modifier = Modifier.width(10.dp))
                                Icon(
                                    painter = painterResource(
                                        id = if (!isReplaceMenuSelected.value) {
                                            // The toggle swaps between an arrow icon at 25dp with
                                            // a 10dp trailing spacer and a checkmark at 21dp with
                                            // a 14dp trailing spacer. Both add up to 10 + 25 + 10
                                            // = 45dp and 10 + 21 + 14 = 45dp, so the toolbar keeps
                                            // its width when the mode flips.
                                            R.drawable.arrow_left_arrow_right
                                        } else R.drawable.checkmark
                                    ),
                                    contentDescription = "reorder media",
                                    modifier = Modifier.size(
                                        if (!isReplaceMenuSelected.value) 25.dp
                                        else 21.dp
                                    ),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                                Spacer(modifier = Modifier.width(
                                    if (!isReplaceMenuSelected.value) 10.dp
                                    else 14.dp
                                ))
                            }
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Row(
                            modifier = Modifier
                                .height(40.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(MaterialTheme.colorScheme.secondary)
                                .padding(horizontal = 20.dp)
                                .clickable(onClick = {
                                    publishAction(
                                        editorViewModel = editorViewModel,
                                        loadStatus = loadStatus,
                                        isLoading = isLoading,
                                        senseSize = senseSize,
                                    )
                                }),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Text(
                                    text = stringResource(id = R.string.publish),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.W300,
                                    style = MaterialTheme.typography.titleLarge,
                                )
                            }
                        )
                    }
                )
            }
            // The bar is emitted last and given zIndex 2f, so it draws above the body and the
            // bottom control. Its transparent background and zero elevation let the content show
            // through. It has no constrainAs, so the outer ConstraintLayout does not position it
            // with the refs above. The title and the back button both receive fileList.
            TopAppBar(
                title = { EditorTopBarTitle(fileList = fileList) },
                modifier = Modifier.padding(top = 27.dp, bottom = 20.dp, end = 5.dp).zIndex(2f),
                navigationIcon = { BackButtonContent(context = context, fileList = fileList) },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            )
        }
    }
}
