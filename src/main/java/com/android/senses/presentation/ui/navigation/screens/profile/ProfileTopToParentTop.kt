package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.constraintlayout.compose.ConstrainScope

private object ProfileTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // This lambda constrains only the top edge, to the parent's top.
        scope.top.linkTo(scope.parent.top)
    }
}

// The profile photo at the top of the grid header.
internal val profilePhotoConstraints: ConstrainScope.() -> Unit = ProfileTopToParentTop
