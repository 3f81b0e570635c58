/*
 * Supplies a PlayerView callback that does nothing, for places that require one.
 */
package com.android.senses.presentation.ui.general

import androidx.media3.ui.PlayerView

val EmptyPlayerViewCallback: (PlayerView) -> Unit = {}
