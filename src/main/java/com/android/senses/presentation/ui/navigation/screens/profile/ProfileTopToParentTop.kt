package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.constraintlayout.compose.ConstrainScope

private object ProfileTopToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // This lambda constrains only the top edge, to the parent's top.
        scope.top.linkTo(scope.parent.top)
    }
}
