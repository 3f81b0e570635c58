/*
 * Validates a username with one anchored regular expression; an empty string fails the length
 * rule.
 */
package com.android.senses.data.util

/**
 * A username is accepted when it has 3 to 30 characters, each a Latin letter, a digit, '_' or '.',
 * the same rule the server applies to change-username. Spaces and newlines are never accepted.
 */
fun checkUsernameCorrect(username: String): Boolean {
    return Regex("^[A-Za-z0-9_.]{3,30}$").matches(username)
}
