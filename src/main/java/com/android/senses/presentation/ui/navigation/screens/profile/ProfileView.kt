package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Grid item that adds 120dp of empty vertical space.
val lambda1: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(120.dp))
}
