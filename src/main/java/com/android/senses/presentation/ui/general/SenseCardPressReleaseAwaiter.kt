/*
 * Press callback for detectTapGestures: waits until the pointer lifts or the gesture is cancelled,
 * then clears the shared isTouching flag.
 */
package com.android.senses.presentation.ui.general

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SenseCardPressReleaseAwaiter(private val isTouching: MutableState<Boolean>) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        scope.tryAwaitRelease()
        isTouching.value = false
    }
}
