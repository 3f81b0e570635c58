/*
 * Checks a password's length and content with one regular expression.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

fun checkPatternPassword(password: String): Boolean {
    // Requires 9–25 characters with at least one ASCII letter and one digit: "abcdefgh1" passes,
    // "abcdefghi" fails.
    val pattern = Regex("^(?=.*[A-Za-z])(?=.*\\d).{9,25}$")
    return pattern.matches(password)
}
