/*
 * Checks the whole string against Android's Patterns.EMAIL_ADDRESS; matches requires the entire
 * input to fit, not just a part of it.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

import android.util.Patterns

/**
 * True when the text has the form of an email address; an empty text is not valid.
 */
fun isEmailValid(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
