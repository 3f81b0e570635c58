/*
 * Holds six composable lambdas for SenseCard in one object, so each is built a single time: two
 * lazy-list item bodies that draw nothing, and four row labels. Each lambda is wrapped by
 * composableLambdaInstance and cast to a FunctionN whose last two parameters are the Composer and
 * the change flags. The edit and both delete labels use stringResource with the theme's secondary
 * colour at 12 sp. The reply and other-user delete labels are written inline, while the
 * own-comment labels call private composables below.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.android.senses.R

// Shared composable lambdas used by SenseCard, created once with fixed group keys.
// Named apart from the ComposableSingletons class the Compose compiler generates for SenseCard.kt.
@Suppress("UNCHECKED_CAST")
internal object SenseCardSingletons {
    /**
     * Each key is fixed and distinct so Compose can match this lambda's group across
     * recompositions; false leaves the instance untracked, since it captures no changing state.
     */
    var leadingCommentItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1088919204, false, @Composable fun LazyItemScope.() {
        // Runs the empty LeadingCommentItem, so this item takes part in composition but emits
        // nothing.
        LeadingCommentItem()
    }) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Item content for a lazy list. The Int after the Composer carries the change flags that
     * Compose passes in.
     */
    var trailingCommentItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(2116355533, false, @Composable fun LazyItemScope.() {
        TrailingCommentItem()
    }) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * RowScope receiver, so this is row slot content. Only the receiver type differs from the
     * lazy-item lambdas above.
     */
    var ownCommentEditLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1733864733,
        false,
        @Composable fun RowScope.() {
            OwnCommentEditLabel()
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Declared var, like the other fields, so code in the module can swap a lambda; each field
     * starts as the instance built here.
     */
    var ownCommentDeleteLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-2119575220,
        false,
        @Composable fun RowScope.() {
            OwnCommentDeleteLabel()
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    var replyLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1545051212,
        false,
        @Composable fun RowScope.() {
            // The Reply and Delete labels share the secondary colour and 12 sp size so they render
            // as a matching pair.
            Text(
                text = stringResource(R.string.reply),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Draws the same string and style as ownCommentDeleteLabel but is a separate instance with its
     * own key, so either can change without the other.
     */
    var anotherUserDeleteLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1495864111,
        false,
        @Composable fun RowScope.() {
            Text(
                text = stringResource(R.string.delete),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}

// The comment list's leading and trailing items, which are empty (see CommentListBuilder).
@Composable
private fun LeadingCommentItem() {
}

@Composable
private fun TrailingCommentItem() {
}

// Labels of the own-comment menu (edit, delete), styled like the Reply and Delete labels above.
@Composable
private fun OwnCommentEditLabel() {
    // Reads the edit string at composition, so the label follows the current configuration's
    // resources.
    Text(
        text = stringResource(R.string.edit),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 12.sp
    )
}

@Composable
private fun OwnCommentDeleteLabel() {
    Text(
        text = stringResource(R.string.delete),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 12.sp
    )
}
