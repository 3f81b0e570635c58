package com.android.senses.presentation.ui.general

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links all four edges to the parent, so the element is centred within it.
 */
internal object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }
}
