/*
 * Renders, inside one lazy list item, cards for the first users of the current search result. Each
 * card can open a profile or call follow or unfollow on ProfileViewModel. Reading
 * searchUserList.value during composition makes this item recompose when that State changes.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.presentation.ui.general.SubscriptionCard
import com.android.senses.presentation.viewmodel.ProfileViewModel

internal class SearchMainUserItem(
    private val searchUserList: State<List<SubscriptUser>?>,
    private val clickToProfile: (Int) -> Unit,
    private val profileViewModel: ProfileViewModel
){

    /**
     * searchUserList.value must be non-null here or the !! throws. A size of 5 gives the range
     * 0..2, a size of 2 gives 0..1, and an empty list gives 0..-1, which draws nothing.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        // Shows at most the first three users of the search result
        for (i in 0..if (searchUserList.value!!.size > 3) 2
        else searchUserList.value!!.size - 1) {

            val user = searchUserList.value!![i]
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ){

                // The profile handler is remembered per clickToProfile, while the follow handlers
                // are rebuilt on each composition.
                SubscriptionCard(
                    subscriptUser = user,
                    isFollowingByMe = user.subscriptions.isFollowedByMe,
                    openProfile = remember(clickToProfile) { UserClickHandler(clickToProfile) },
                    clickFollow = UserFollowHandler(profileViewModel),
                    clickUnfollow = UserUnfollowHandler(profileViewModel)
                )

            }
        }
    }
}
