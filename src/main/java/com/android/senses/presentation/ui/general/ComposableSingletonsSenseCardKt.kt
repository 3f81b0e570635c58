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
// Named without the `$` so it does not clash with the ComposableSingletons$SenseCardKt class that
// the Compose compiler generates for SenseCard.kt.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsSenseCardKt {
    /**
     * Each key is fixed and distinct so Compose can match this lambda's group across
     * recompositions; false leaves the instance untracked, since it captures no changing state.
     */
    var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1088919204, false, @Composable fun LazyItemScope.() {
        senseCardLambda1()
    }) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Item content for a lazy list. The Int after the Composer carries the change flags that
     * Compose passes in.
     */
    var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(2116355533, false, @Composable fun LazyItemScope.() {
        senseCardLambda2()
    }) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * RowScope receiver, so this is row slot content. Only the receiver type differs from the
     * lazy-item lambdas above.
     */
    var lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1733864733,
        false,
        @Composable fun RowScope.() {
            senseCardLambda3()
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    var lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-2119575220,
        false,
        @Composable fun RowScope.() {
            senseCardLambda4()
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    var lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1545051212,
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
    var lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1495864111,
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
private fun senseCardLambda1() {
}

@Composable
private fun senseCardLambda2() {
}

// Labels of the own-comment menu (edit, delete), styled like the Reply and Delete labels above.
@Composable
private fun senseCardLambda3() {
    Text(
        text = stringResource(R.string.edit),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 12.sp
    )
}

@Composable
private fun senseCardLambda4() {
    Text(
        text = stringResource(R.string.delete),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 12.sp
    )
}
