/*
 * Callable that forwards to the activity's back dispatcher; if the context is not itself a
 * ComponentActivity, nothing happens.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context

import androidx.activity.ComponentActivity

internal class OnBackPressedAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
}
