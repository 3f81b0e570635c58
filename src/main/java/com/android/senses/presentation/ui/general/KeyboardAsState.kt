/*
 * Reports whether the soft keyboard is showing, as Compose State. On API 30 and up it reads the
 * IME bottom inset; below that it rechecks root window insets on every global layout of the
 * current View, and detaches that listener when the view changes or the call leaves composition.
 */
package com.android.senses.presentation.ui.general

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardAsState(): State<Boolean> {
    val isImeVisible = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Any bottom inset above zero pixels counts as the keyboard being open.
        val bottom = WindowInsets.ime.getBottom(LocalDensity.current)
        bottom > 0
    } else {
        val view: View = LocalView.current
        // Read again on each global layout, which the keyboard opening or closing brings.
        var isVisible by remember { mutableStateOf(false) }
        DisposableEffect(view) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val insets = ViewCompat.getRootWindowInsets(view)
                // When the view has no root insets yet, for example before it is attached, the
                // keyboard counts as hidden.
                isVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
        isVisible
    }
    // Wraps the plain Boolean so callers get a State whose value follows each recomposition.
    return rememberUpdatedState(isImeVisible)
}
