/*
 * Builds the profile screen's main layout inside a ConstraintLayout scope supplied by the caller:
 * a full-width avatar area, a column of follower and following counters, a panel with rounded top
 * corners that holds ProfileViewConstraintContent, and an optional report menu overlay. Every
 * child is placed through that scope, so invoke must run as content of the layout that owns it.
 * Two remembered flags are created here and passed down to the inner content. The overlay appears
 * only while both flags are true, and a click on it clears both. The avatar and counts come from
 * the nullable user; when it is absent the image is skipped and the counts fall back to "0".
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.ui.general.shadow
import com.android.senses.presentation.ui.navigation.screens.home.ReportMenu
import com.android.senses.presentation.viewmodel.ProfileViewModel

/**
 * Carries everything invoke needs. height is a plain number that becomes dp for the avatar box,
 * and visibleLines is passed to the inner content unchanged.
 */
class ProfileViewConstraintLayoutContent (
    private val scope: ConstraintLayoutScope,
    private val height: Double,
    private val user: UserData?,
    private val onFollowersClick: () -> Unit,
    private val onFollowingsClick: () -> Unit,
    private val visibleLines: MutableState<Int>,
    private val isHostUser: Boolean,
    private val navHostController: NavHostController,
    private val profileViewModel: ProfileViewModel,
    private val share: (String) -> Unit) {

    @Composable
    operator fun invoke() {
        // The enclosing ConstraintLayout compares the helpers before and after this content and
        // remeasures when they change.
        // Reset clears the references and helpers made on the previous pass, so createRefs below
        // starts fresh each recomposition.
        scope.reset()
        // Exactly four references are created. Each is bound by constrainAs below, except
        // reportMenuView, which stays unbound while the overlay is hidden.
        val (profileImage, subsAndBtn, contentPanel, reportMenuView) = scope.createRefs()
        // remember keeps both flags across recompositions. They start false, so the overlay is
        // hidden when the screen first appears.
        val isReportMenuVisible = remember { mutableStateOf(false) }
        val isDotsMenuVisible = remember { mutableStateOf(false) }

        // scope.run puts constrainAs within reach, because these modifiers are built through the
        // scope object rather than inside its lambda.
        Box(
            modifier = scope.run {
                Modifier
                    .fillMaxWidth()
                    .height(height.dp)
                    .constrainAs(profileImage, profilePhotoConstraints)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // With a null user the box still takes its full width and height but draws nothing.
            user?.let {
                LoadImage(imageUrl = it.avatar, true, true)
            }
        }
        // The column is fixed at 100 by 100 dp, and its constraints take the content panel
        // reference, so its position depends on that panel.
        Column(
            modifier = scope.run {
                Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .constrainAs(subsAndBtn, subscribersConstraints(contentPanel))
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Box(modifier = Modifier
                .clickable {
                    onFollowersClick()
                }, contentAlignment = Alignment.TopStart) {
                // A null anywhere along user, subscriptions or followers gives "0"; for example, a
                // user without subscriptions shows "0".
                TextWithCutoutBackground(
                    text = user?.subscriptions?.followers?.toString() ?: "0"
                )
            }
            Text(
                text = stringResource(id = R.string.followers_text), modifier = Modifier
                    .padding(4.dp)
                    .alpha(0.7f), color = Color.White, fontSize = 12.sp
            )
            Box(modifier = Modifier
                .clickable {
                    onFollowingsClick()
                }, contentAlignment = Alignment.TopStart) {
                TextWithCutoutBackground(
                    text = user?.subscriptions?.following?.toString() ?: "0"
                )
            }
            Text(
                text = stringResource(id = R.string.following_text), modifier = Modifier
                    .padding(top = 4.dp)
                    .alpha(0.7f), color = Color.White, fontSize = 12.sp
            )
        }
        // The panel is clipped before the background is applied, so the fill takes the shape with
        // 40 dp top corners and square bottom corners. Its constraints are given relative to the
        // avatar box.
        Column(
            modifier = scope.run {
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(40.dp, 40.dp, 0.dp, 0.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .constrainAs(contentPanel, feedConstraints(profileImage))
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The nested ConstraintLayout gives the inner content its own scope, separate from the
            // outer one. The padding is 30 dp at the sides, 20 dp at the top and 14 dp at the
            // bottom.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth().padding(
                    start = 30.dp,
                    top = 20.dp,
                    end = 30.dp,
                    bottom = 14.dp
                )
            ) {
                // Profile details and posts, laid out in their own constraint layout
                ProfileViewConstraintContent(
                    user = user,
                    visibleLines = visibleLines,
                    isReportMenuVisible = isReportMenuVisible,
                    isDotsMenuVisible = isDotsMenuVisible,
                    isHostUser = isHostUser,
                    navHostController = navHostController,
                    profileViewModel = profileViewModel,
                    share = share
                )
            }
        }

        // Both flags must be set; for example, if the report flag is true and the dots flag is
        // false, nothing is shown.
        if (isReportMenuVisible.value && isDotsMenuVisible.value) {
            Box(
                modifier = scope.run {
                    // The overlay is placed relative to the avatar box and given a
                    // secondary-colour shadow with 0.15 transparency, a 25 dp radius and a 20 dp
                    // downward offset.
                    Modifier
                        .constrainAs(
                            reportMenuView,
                            reportMenuConstraints(profileImage)
                        )
                        .shadow(
                            color = MaterialTheme.colorScheme.secondary,
                            transparency = 0.15f,
                            borderRadius = 25.dp,
                            offsetY = 20.dp
                        )
                },
                contentAlignment = Alignment.TopStart
            ) {
                // Clearing both flags makes the condition above false, so the overlay is gone on
                // the next recomposition.
                ReportMenu(
                    onClick = {
                        isDotsMenuVisible.value = false
                        isReportMenuVisible.value = false
                    }
                )
            }

        }
    }
}
