/*
 * Supplies a shared do-nothing callback wherever a parameterless action is required.
 */
package com.android.senses.presentation.ui.general

internal object NoopAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
