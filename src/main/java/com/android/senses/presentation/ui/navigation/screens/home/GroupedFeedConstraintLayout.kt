/*
 * Draws the overlay for one grouped feed item inside a ConstraintLayout: an attachment pager that
 * advances on tap, a draggable strip of the sense's group, like and comment buttons, the author
 * and page counter, the description with a dots menu, and a report menu. The class is built with
 * the item's states and callbacks, and its invoke is called with the layout's scope. It resets
 * that scope, creates five refs and links the pieces to commentContainer and the parent.
 * MutableState flags held by the caller decide which pieces show. Taps flip these flags, or pass
 * the sense and its id to the callbacks and FeedViewModel.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.feed.Attachments
import com.android.senses.domain.models.feed.Senses
import com.android.senses.presentation.ui.general.DotsMenu
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.shadow
import com.android.senses.presentation.viewmodel.FeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Holds everything one item needs so invoke takes only the scope; pagerState and senses are var,
 * and senses.hasBookmark is written from the dots menu. The MutableState parameters are shared
 * with the caller, so flipping one here recomposes any other reader of it.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class GroupedFeedConstraintLayout(
	private val density: Float,
	private val coroutineScope: CoroutineScope,
	var pagerState: PagerState,
	var senses: Senses,
	private val attachments: List<Attachments>,
	private val index: Int,
	private val mainPagerState: PagerState,
	private val needToUpdate: State<Boolean?>,
	private val isDescriptionVisible: MutableState<Boolean>,
	private val isVisibleElements: MutableState<Boolean>,
	private val feedViewModel: FeedViewModel,
	private val likeSense: (Senses, Int) -> Unit,
	private val dislikeSense: (Senses, Int) -> Unit,
	private val getComments: (Int) -> Unit,
	private val hideOrShowBottomBar: (Boolean) -> Unit,
	private val sheetStateComments: ModalBottomSheetState,
	private val openProfile: (Int) -> Unit,
	private val navHostController: NavHostController,
	private val isDotsMenuVisible: MutableState<Boolean>,
	private val isReportMenuVisible: MutableState<Boolean>,
	private val myId: Int,
	private val currentDestination: MutableState<NavDestination?>,
	private val share: (Int) -> Unit,
	private val addToBookmarks: (Senses, Int) -> Unit,
	private val isFollowingByMe: MutableState<Boolean>,
	private val deleteFromBookmarks: (Senses, Int) -> Unit
)
{
	/**
	 * Must run inside a ConstraintLayout content block with that layout's scope, since the refs
	 * created here belong to that scope.
	 */
	@Composable
	operator fun invoke(scope: ConstraintLayoutScope)
	{
		// A drag of the strip recomposes this function alone; its refs start over as in the layout's pass.
		scope.reset()
		with(scope)
		{
			// The five refs are taken by position; reportMenu and dotsMenu are constrained only
			// while their menus show, and groupedSenses, reactionContainer and commentContainer
			// only while isVisibleElements is false.
			val (
				commentContainer,
				reactionContainer,
				dotsMenu,
				reportMenu,
				groupedSenses)  = createRefs()

			//attachments pager, a tap anywhere shows the next attachment
			Box(modifier = Modifier
					.fillMaxSize()
					.clickable(
						interactionSource = remember { MutableInteractionSource() },
						indication = null
					) {
						// animateScrollToPage suspends, so it runs in the passed scope. With 3
						// pages, on page 2 the check 2 < 2 fails and the pager wraps back to page
						// 0.
						coroutineScope.launch {
							if (pagerState.currentPage < pagerState.pageCount - 1)
								pagerState.animateScrollToPage(pagerState.currentPage + 1)
							else
								pagerState.animateScrollToPage(0)
						}
					})
			{
				// User swipes are off, so in this code pages change only through the box's tap
				// handler; one page beyond the viewport stays composed, and each page is drawn by
				// GroupedFeedAttachmentPage with the item's states.
				HorizontalPager(state = pagerState,
								modifier = Modifier
									.fillMaxWidth()
									.fillMaxHeight(),
								beyondViewportPageCount = 1,
								pageSpacing = 400.dp,
								userScrollEnabled = false)
				{ page ->
					with(GroupedFeedAttachmentPage(attachments, pagerState, index, mainPagerState, needToUpdate, isDescriptionVisible, isVisibleElements, coroutineScope, senses)) { Page(page) }
				}
			}

			// Every overlay control below is composed only while isVisibleElements holds false.
			if (isVisibleElements.value.not())
			{
				//sense groups
				val groupedListSenses = remember { mutableStateOf(senses.groupedSenses) }
				// The list is remembered from the first composition, so a later change to
				// senses.groupedSenses is not picked up here; a null or empty group draws no
				// strip.
				if(!groupedListSenses.value.isNullOrEmpty())
				{
					val isGroupOpened = remember { mutableStateOf(false) }
					// Width in dp the strip can slide: 72 per sense less 30, so 3 senses give 186
					// and the offset ranges from -186 (pushed left, where it starts) to 0 (fully
					// shown).
					val groupedListSensesLength = groupedListSenses.value!!.size*72f-30f
					val offsetX = remember{ mutableStateOf(-groupedListSensesLength) }
					// snap the strip fully open or fully closed near its ends
					val snappedOffsetX = if(offsetX.value > -50) 0f else if (offsetX.value < -groupedListSensesLength+50) -abs(groupedListSensesLength) else offsetX.value
					// With a length of 186, an offset of -40 snaps to 0, -150 lies past -136 and
					// snaps to -186, and -100 stays. With one sense the length is 42, so every
					// offset lies above -50 and the strip always shows fully. The spring then
					// animates toward the chosen target.
					val animatedOffsetX =animateFloatAsState(targetValue = snappedOffsetX,
															 animationSpec = spring(),
															 label = "")
					Row(modifier = Modifier
							.constrainAs(groupedSenses) {
								bottom.linkTo(commentContainer.top)
								start.linkTo(parent.start)
							}
							.offset(x = animatedOffsetX.value.dp)
							.pointerInput(Unit) {
								// pointerInput is keyed on Unit, so this handler keeps what it
								// captured in the first composition; offsetX is remembered state
								// and the length comes from the remembered list, so neither goes
								// stale.
								detectHorizontalDragGestures { change, dragAmount ->
									change.consume()
									// dragAmount is in pixels; dividing by density turns it into
									// dp to match the offset, and the clamp keeps the raw offset
									// within the same range the snap uses.
									offsetX.value = (offsetX.value + dragAmount / density)
										.coerceIn(-groupedListSensesLength, 0f)
								}
							},
						verticalAlignment = Alignment.CenterVertically) {
						if (groupedListSenses.value != null)
						{
							// The sense shown now gets a tinted checkmark cover and no click
							// handler; every other group member is clickable.
							groupedListSenses.value!!.forEachIndexed { index, groupedSense ->
								if (groupedSense.id == senses.id) {
									Box(
										modifier = Modifier
											.height(90.dp)
											.width(67.dp)
											.padding(5.dp)
											.clip(RoundedCornerShape(9.dp))
									) {
										LoadImage(groupedSense.previewURL, false, true)
										Box(
											modifier = Modifier
												.fillMaxSize()
												.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)),
											contentAlignment = Alignment.Center
										) {
											Icon(
												painter = painterResource(id = R.drawable.checkmark),
												contentDescription = "selected sense",
												tint = MaterialTheme.colorScheme.secondary
											)
										}
									}
								} else {
									Box(
										modifier = Modifier
											.height(90.dp)
											.width(67.dp)
											.padding(5.dp)
											.clip(RoundedCornerShape(9.dp))
											.clickable {
												// ReplaceSenseAction is built with the view model,
												// the tapped member and the current sense, and
												// invoked at once.
												ReplaceSenseAction(feedViewModel, groupedSense, senses)()
											}
									) {
										LoadImage(groupedSense.previewURL, false, true)
									}
								}
							}

							// The arrow's rotation follows isGroupOpened, which starts false, so
							// it is first drawn turned by 180 degrees.
							Icon(painter = painterResource(id = R.drawable.arrow_back),
								 contentDescription = "open group icon",
								 modifier = Modifier
									 .rotate(if (isGroupOpened.value) 0f else 180f)
									 .padding(5.dp),
								 tint = Color.White
							)
						}
					}
				}

				//reactions
				val hasLike = remember { mutableStateOf(senses.hasLike) }
				// Like state and count are remembered copies of senses.hasLike and senses.likes,
				// changed locally on tap without waiting on the callbacks.
				val likesCount = remember { mutableStateOf(senses.likes) }
				Column(modifier = Modifier.constrainAs(reactionContainer) {
					bottom.linkTo(commentContainer.top)
					end.linkTo(parent.end)
				})
				{
					// With 10 likes and no like, a tap calls likeSense, shows 11 and fills the
					// heart; a second tap calls dislikeSense and goes back to 10. The flag flips
					// after the branch, so the branch reads the old value.
					IconButton(onClick = {
						if (hasLike.value)
						{
							dislikeSense(senses, senses.id)
							likesCount.value--
						}
						else
						{
							likeSense(senses, senses.id)
							likesCount.value++
						}
						hasLike.value = !hasLike.value
					})
					{
						Column(horizontalAlignment = Alignment.CenterHorizontally)
						{
							Icon(imageVector = if (hasLike.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
								 contentDescription = "like",
								 tint = Color.White)
							Text(text = likesCount.value.toString(), color = Color.White)
						}
					}
					// Loads comments for this sense, hides the bottom bar, then opens the sheet;
					// show() suspends, so it is launched in the scope.
					IconButton(onClick = {
						getComments(senses.id)
						hideOrShowBottomBar(false)
						coroutineScope.launch { sheetStateComments.show() }
					})
					{
						Icon(imageVector = Icons.Filled.Email,
							 contentDescription = "comments",
							 tint = Color.White)
					}
				}

				//author
				Row(modifier = Modifier
						.padding(top = 70.dp)
						.clickable { openProfile(senses.author.id) },
					horizontalArrangement = Arrangement.SpaceBetween)
				{
					// The author row has no constrainAs, so ConstraintLayout places it at the
					// parent's top start, pushed down by its 70 dp padding; tapping it opens the
					// author's profile.
					ConstraintLayout(modifier = Modifier.padding(start = 20.dp, top = 15.dp))
					{
						val (authorName, pageNumber) = createRefs()
						Text(text = senses.author.name,
							 color = Color.White,
							 modifier = Modifier.constrainAs(authorName) {
								 top.linkTo(parent.top)
								 start.linkTo(parent.start)
							 })
						// Reads pagerState.currentPage, so it updates as the pager moves; page
						// index 0 of 3 shows 1/3.
						Text(text = "${pagerState.currentPage + 1}/${pagerState.pageCount}",
							 color = Color.White,
							 modifier = Modifier.constrainAs(pageNumber) {
								 top.linkTo(authorName.bottom)
								 start.linkTo(authorName.start)
							 })
					}
				}

				//description and dots menu button
				Row(modifier = Modifier
						.constrainAs(commentContainer) {
							// The strip, the reactions column and the dots menu all link to this
							// container's top, so its place sets theirs.
							bottom.linkTo(parent.bottom)
							start.linkTo(parent.start)
						}
						.padding(start = 22.dp, end = 10.dp, bottom = 40.dp))
				{
					// With empty text the column has no click handler, so a tap reaches the pager
					// box behind it; otherwise a tap toggles the description and closes the dots
					// menu.
					Column(modifier = if (senses.text.isNotEmpty())
						Modifier
							.fillMaxWidth(0.85f)
							.height(150.dp)
							.clickable {
								isDescriptionVisible.value = !isDescriptionVisible.value
								isDotsMenuVisible.value = false
							}
					else
						Modifier
							.fillMaxWidth(0.85f)
							.height(150.dp))
					{
						Text(text = senses.text,
							 color = Color.White,
							 fontSize = 15.sp,
							 fontWeight = FontWeight.W300,
							 maxLines = 3,
							 style = MaterialTheme.typography.titleLarge.copy(lineHeight = 20.sp))
					}
					Spacer(modifier = Modifier.width(5.dp))
					// consumes taps so they don't reach the pager box behind it
					Column(modifier = Modifier.clickable { })
					{
						// Toggles the dots menu and closes the report menu each time, so reopening
						// the dots menu starts without the report menu.
						IconButton(onClick = {
							isDotsMenuVisible.value = !isDotsMenuVisible.value
							isReportMenuVisible.value = false
						})
						{
							Icon(imageVector = Icons.Filled.MoreVert,
								 contentDescription = "dots menu",
								 tint = Color.White)
						}
					}
				}
			}

			// Declared after the overlay, so this scrim darkens the whole item, controls included,
			// while the description is open.
			if (isDescriptionVisible.value)
			{
				Box(modifier = Modifier
						.fillMaxSize()
						.background(Color.Black.copy(alpha = 0.3f)))
			}

			// Needs both flags, so closing the dots menu also hides the report menu; it is
			// anchored above the dots menu, which is always composed when this is.
			if (isReportMenuVisible.value && isDotsMenuVisible.value)
			{
				Box(modifier = Modifier.constrainAs(reportMenu) {
					bottom.linkTo(dotsMenu.top)
					end.linkTo(dotsMenu.end)
				})
				{
					// The chosen reason is sent with the sense id, then both menus close.
					ReportMenu { reason ->
						feedViewModel.reportSense(senses.id, reason)
						isReportMenuVisible.value = false
						isDotsMenuVisible.value = false
					}
				}
			}

			if (isDotsMenuVisible.value)
			{
				// Anchored at the same bottom-end spot as the reactions column and declared later,
				// so it is drawn over that column.
				Box(modifier = Modifier
						.shadow(MaterialTheme.colorScheme.secondary, 0.3f, 25.dp, 15.dp)
						.constrainAs(dotsMenu) {
							bottom.linkTo(commentContainer.top)
							end.linkTo(parent.end)
						})
				{
					// Arguments are positional: the sense, whether the viewer wrote it, the
					// current destination, then actions for report, share, an empty one and the
					// two bookmark ones, two flags and delete. The report action only sets its
					// flag; the box above then draws the report menu.
					DotsMenu(senses,
							 senses.author.id == myId,
							 currentDestination.value,
							 { isReportMenuVisible.value = true },
							 { share(senses.id) },
							 { },
							 {
								 // The bookmark actions also set the sense's bookmark flag locally,
								 // alongside the callback.
								 addToBookmarks(senses, senses.id)
								 senses.hasBookmark = true
							 },
							 {
								 deleteFromBookmarks(senses, senses.id)
								 senses.hasBookmark = false
							 },
							 false,
							 true,
							 {
								 // Deleting also closes the dots menu.
								 feedViewModel.deleteSense(senses.id)
								 isDotsMenuVisible.value = false
							 })
				}
			}
		}
	}
}
