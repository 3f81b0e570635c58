/*
 * Renders the profile header inside a ConstraintLayout as two children: a text column with name,
 * username, about text and Telegram handle, and a row of actions. The caller owns the MutableState
 * holders, and taps here write to them: the about text writes its line limit and the dots menu
 * sets the report-menu flag. isDotsMenuVisible picks between the dots menu and a single pill
 * button. isHostUser decides both the pill's label and what tapping it does: follow/unfollow or
 * opening settings.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.ui.general.DotsMenuProfile
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Extension on ConstraintLayoutScope, so it can only be called from inside a ConstraintLayout
 * body, which supplies createRefs and constrainAs. A null user still lays out both children, but
 * with every user-derived text left out.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterialApi::class)
@Composable
fun ConstraintLayoutScope.ProfileViewConstraintContent(
    user:UserData?,
    visibleLines:MutableState<Int>,
    isReportMenuVisible:MutableState<Boolean>,
    isDotsMenuVisible:MutableState<Boolean>,
    isHostUser: Boolean,
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    share: (String) -> Unit,
){
    // Each ref is bound to exactly one child below through constrainAs, so each of the two
    // children is positioned by its own constraint set.
    val (profileInfo, profileActions) = createRefs()

    Column(
        modifier = Modifier.constrainAs(profileInfo, profileInfoConstraints)
            .offset(y = 3.dp)
    ) {
        ///for name
        Column(modifier = Modifier.fillMaxWidth(0.6f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null user this row composes empty, keeping the column structure identical
                // whether or not data has loaded.
                user?.let {
                    Text(
                        text = it.name,
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W300,
                        lineHeight = TextUnit.Unspecified,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }


            //for username
            Row(verticalAlignment = Alignment.CenterVertically) {
                user?.let {
                    Text(
                        text = "@"+it.username,
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W300,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                // The elvis operator binds tighter than ==, so a null user compares 0 and no badge
                // is drawn; only one exact id gets the extra circle.
                if (user?.id ?: 0 == 13025) {
                    Spacer(Modifier.width(5.dp))
                    Box(
                        Modifier
                            .size(20.dp)
                            .clip(shape = CircleShape)
                    ) {
                        // The remote image is cropped to fill the 20dp box, and the circle clip on
                        // the parent trims it round; the identity transform leaves Glide's request
                        // as built.
                        GlideImage(
                            model = "https://i.gifer.com/VwDf.gif",
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop,
                            requestBuilderTransform = { it },
                        )
                    }
                }
            }

            // Gap between the name block and the about text, inside the 60%-width column.
            Spacer(modifier = Modifier.height(10.dp))
        }


        // The null check also smart-casts user to non-null for the block, which is why
        // user.aboutInfo needs no safe call below.
        if (user?.aboutInfo != "" && user!=null) {
            Text(
                modifier = Modifier.clickable {
                    // Tapping toggles the shared limit: at 3 it becomes Int.MAX_VALUE (fully
                    // expanded); any other value, including MAX_VALUE, returns it to 3.
                    visibleLines.value = if(visibleLines.value == 3) {
                        Int.MAX_VALUE
                    } else {
                        3
                    }
                },
                text = user.aboutInfo.toString(),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp,
                maxLines = visibleLines.value,
                fontWeight = FontWeight.W300,
                style = MaterialTheme.typography.titleLarge,
            )
        }
        // This only checks against the exact empty string, so the icon and spacer are drawn
        // whenever telegram differs from "", while the handle text still needs a user.
        if (!user?.telegram.equals("")) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.telegram_svgrepo_com),
                    contentDescription = "telegram",
                    modifier = Modifier.size(17.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(modifier = Modifier.width(10.dp))
                user?.let {
                    Text(
                        text = "@"+it.telegram,
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W300,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }

    Row(
        modifier = Modifier.constrainAs(profileActions, profileActionsConstraints),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While the dots menu is open it takes the place of the follow/settings button; its first
        // argument raises the report menu by writing the caller-owned flag.
        if(isDotsMenuVisible.value) {
            DotsMenuProfile(
                { isReportMenuVisible.value = true },
                ProfileShareUsername(share, user)
            )
        } else {
            // No user means no pill button at all, since both its label and follow state come from
            // user data.
            user?.let {
                // Seeded again whenever another user, or the same user's refreshed data, is shown.
                // Missing subscriptions count as not followed.
                val isFollowedByMe = remember(user) {
                    mutableStateOf(user.subscriptions?.isFollowedByMe?: false)
                }

                Box(
                    Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(color = MaterialTheme.colorScheme.secondary)
                        .clickable {
                            when {
                                // The click branch and the label branch below both test
                                // isHostUser, so a host user sees Follow/Unfollow and gets the
                                // toggle, and anyone else sees Settings and is navigated there.
                                isHostUser -> {
                                    // The toggle sends follow or unfollow, then flips the label
                                    // without waiting for the result.
                                    ProfileFollowToggle(isHostUser, navHostController, profileViewModel, user, isFollowedByMe)()
                                }

                                else -> {
                                    // Navigates by the settings route constant on the shared
                                    // NavHostController, pushing it onto the current back stack.
                                    navHostController.navigate(ProfileGraphConstants.SETTINGS_SCREEN)
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (isHostUser) {
                        Text(
                            text = if (isFollowedByMe.value) {
                                stringResource(id = R.string.unfollow_text)
                            } else {
                                stringResource(id = R.string.follow_text)
                            },
                            modifier = Modifier.padding(
                                horizontal = 15.dp,
                                vertical = 9.dp
                            ),
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.primary,

                            )
                    } else {
                        Text(
                            text = stringResource(id = R.string.settings_text),
                            modifier = Modifier.padding(
                                horizontal = 15.dp,
                                vertical = 9.dp
                            ),
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
        // Turns off Material's minimum touch-target enforcement for the actions content only, so
        // its controls keep their own size instead of being padded up to the minimum interactive
        // size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // Composed in both branches of the dots-menu check, so these actions stay visible next
            // to either the menu or the pill button, sharing the same visibility states.
            ProfileActionsContent(
                isHostUser = isHostUser,
                share = share,
                user = user,
                isDotsMenuVisible = isDotsMenuVisible,
                isReportMenuVisible = isReportMenuVisible
            )
        }
    }
}
