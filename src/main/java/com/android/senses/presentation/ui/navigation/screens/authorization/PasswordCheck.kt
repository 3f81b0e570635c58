/*
 * Reports whether the two entries are exactly equal, case-sensitive.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

fun PasswordCheck(password: String, doublePassword: String): Boolean {
    return password == doublePassword
}
