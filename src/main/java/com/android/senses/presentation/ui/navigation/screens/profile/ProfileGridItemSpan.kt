/*
 * Span provider that makes every lazy grid item occupy three cells of its line, whatever the item
 * or scope.
 */
package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ProfileGridItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(currentLineSpan = 3)
    }
}
