/*
 * Function object that, when invoked, sends a back press to the hosting activity's back
 * dispatcher.
 */
package com.android.senses.presentation.ui.navigation.screens.editor

import android.content.Context
import androidx.activity.ComponentActivity

internal class PickFileBackPress(private val context: Context) : () -> Unit {
    /**
     * Silently does nothing when the context is not itself a ComponentActivity.
     */
    override fun invoke() {
        (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
