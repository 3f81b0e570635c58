/*
 * Builds a click lambda that triggers the activity's back-press dispatcher. When the context is
 * not a ComponentActivity, the click does nothing.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import android.content.Context

import androidx.activity.ComponentActivity

@Suppress("FunctionName")
internal fun NavigateBackOnClick(context: Context) = {
    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
}
