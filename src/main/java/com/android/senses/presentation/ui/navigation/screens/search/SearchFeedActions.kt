/*
 * Implements the search feed's callbacks as small classes of function type, each bound to the view
 * models it needs. Most actions do two things: they send the change through ProfileViewModel, and
 * they update what the feed shows in SearchViewModel, through currentSenseStat and the card via
 * changeSenseInfo. That way a like, bookmark or comment is visible before any reload. Stat updates
 * copy currentSenseStat.value, so when no stat is set the ?. yields null and null is posted. The
 * two objects are no-op handlers for callbacks that only other feeds use.
 */
package com.android.senses.presentation.ui.navigation.screens.search

import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads the next page of the list the search feed shows; does nothing while the user is null.
 */
internal class SearchFeedUpdateAction(
    private val searchViewModel: SearchViewModel,
    private val profileViewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        // Reads user.value at call time, so a user that loads later is picked up on the next call.
        profileViewModel.user.value?.let { searchViewModel.refreshList(it.id) }
    }
}

/**
 * Fetches the comments of the given sense.
 */
internal class SearchFeedLoadCommentsAction(private val searchViewModel: SearchViewModel) : (Int) -> Unit {
    override fun invoke(senseId: Int) {
        // The comments arrive through SearchViewModel; nothing is returned here.
        searchViewModel.getComments(senseId)
    }
}

/**
 * Likes the sense, marks the like in its stat and raises the card's count by one.
 */
internal class SearchFeedLikeAction(
    private val searchViewModel: SearchViewModel,
    private val profileViewModel: ProfileViewModel
) : (Int, Senses) -> Unit {
    override fun invoke(senseId: Int, sense: Senses) {
        // copy keeps every other field of the stat and sets like to 1.
        searchViewModel.currentSenseStat.postValue(searchViewModel.currentSenseStat.value?.copy(like = 1))
        profileViewModel.likeSense(senseId)
        // The new count comes from the sense passed in: a sense with 7 likes is shown with 8.
        searchViewModel.changeSenseInfo(sense, true, sense.likes + 1)
    }
}

/**
 * Removes the like, clears it in the stat and lowers the card's count by one.
 */
internal class SearchFeedDislikeAction(
    private val searchViewModel: SearchViewModel,
    private val profileViewModel: ProfileViewModel
) : (Int, Senses) -> Unit {
    override fun invoke(senseId: Int, sense: Senses) {
        // Sets like back to 0; the count becomes sense.likes - 1, so 8 becomes 7.
        searchViewModel.currentSenseStat.postValue(searchViewModel.currentSenseStat.value?.copy(like = 0))
        profileViewModel.dislikeSense(senseId)
        searchViewModel.changeSenseInfo(sense, false, sense.likes - 1)
    }
}

/**
 * Marks the share in the current stat; Feed copies the link itself.
 */
internal class SearchFeedShareAction(private val searchViewModel: SearchViewModel) : (Int) -> Unit {
    override fun invoke(senseId: Int) {
        // senseId is not used; only the share flag of the stat changes.
        searchViewModel.currentSenseStat.postValue(searchViewModel.currentSenseStat.value?.copy(share = 1))
    }
}

/**
 * Bookmarks the sense and flips the card's bookmark flag.
 */
internal class SearchFeedBookmarkAddAction(
    private val searchViewModel: SearchViewModel,
    private val profileViewModel: ProfileViewModel
) : (Int, Senses) -> Unit {
    override fun invoke(senseId: Int, sense: Senses) {
        // The bookmark is sent first, then the stat and the card are updated.
        profileViewModel.addToBookmarks(senseId)
        searchViewModel.currentSenseStat.postValue(searchViewModel.currentSenseStat.value?.copy(bookmark = 1))
        // The named hasBookmark argument leaves changeSenseInfo's other parameters at their
        // defaults.
        searchViewModel.changeSenseInfo(sense, hasBookmark = true)
    }
}

/**
 * Removes the bookmark and flips the card's bookmark flag back.
 */
internal class SearchFeedBookmarkRemoveAction(
    private val searchViewModel: SearchViewModel,
    private val profileViewModel: ProfileViewModel
) : (Int, Senses) -> Unit {
    override fun invoke(senseId: Int, sense: Senses) {
        // Mirrors the add action, with bookmark set to 0 and the flag set to false.
        profileViewModel.removeFromBookmarks(senseId)
        searchViewModel.currentSenseStat.postValue(searchViewModel.currentSenseStat.value?.copy(bookmark = 0))
        searchViewModel.changeSenseInfo(sense, hasBookmark = false)
    }
}

/**
 * Counts a tap that turns the card to its next attachment.
 */
internal class SearchFeedTurnPageAction(private val searchViewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        // The stat is read once, so the count and the copy come from the same value: 3 clicks are
        // posted as 4.
        val stat = searchViewModel.currentSenseStat.value
        searchViewModel.currentSenseStat.postValue(stat?.copy(clicks = stat.clicks + 1))
    }
}

/**
 * Hiding is a home-feed action; the search feed ignores it.
 */
internal object SearchFeedIgnoreHide : (Int, Int) -> Unit {
    /**
     * Returns Unit for any id and index.
     */
    override fun invoke(senseId: Int, index: Int) = Unit
}

/**
 * Shows the comment from the user at once, sends it, then reloads the list 500 ms later.
 */
internal class SearchFeedPublishCommentAction(
    private val profileViewModel: ProfileViewModel,
    private val coroutineScope: CoroutineScope,
    private val searchViewModel: SearchViewModel,
    private val user: UserData
) : (String, Int, Int?) -> Unit {
    override fun invoke(text: String, senseId: Int, parentId: Int?) {
        // Added locally first, with the user given at construction, so the comment shows before
        // the server replies.
        searchViewModel.addCommentToList(user, parentId, text)
        profileViewModel.addComment(senseId, parentId, text)
        // The reload runs in the caller's scope, so it is cancelled if that scope ends within the
        // 500 ms.
        coroutineScope.launch {
            // The pause gives addComment time to reach the server, so the list fetched next can
            // include the new comment.
            delay(500)
            searchViewModel.getComments(senseId)
        }
    }
}

/**
 * Deletes the comment and drops it from the shown list.
 */
internal class SearchFeedDeleteCommentAction(
    private val profileViewModel: ProfileViewModel,
    private val searchViewModel: SearchViewModel
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        // The server delete and the local removal are issued together, so the comment disappears
        // without a reload.
        profileViewModel.deleteComment(comment)
        searchViewModel.deleteCommentFromList(comment)
    }
}

/**
 * Sends the new text of the comment.
 */
internal class SearchFeedEditCommentAction(private val profileViewModel: ProfileViewModel) : (Comment, String) -> Unit {
    override fun invoke(comment: Comment, text: String) {
        // Unlike delete, this leaves the shown comment list unchanged.
        profileViewModel.editComment(comment, text)
    }
}

/**
 * Senses are removed from the profile feed; the search feed ignores it.
 */
internal object SearchFeedIgnoreRemoveSense : (Senses) -> Unit {
    /**
     * Returns Unit for any sense.
     */
    override fun invoke(sense: Senses) = Unit
}
