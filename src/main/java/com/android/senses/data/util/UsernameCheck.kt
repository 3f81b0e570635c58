package com.android.senses.data.util

/**
 * A username is accepted when it is not empty and holds no whitespace (no space, tab or newline).
 */
fun checkUsernameCorrect(username: String): Boolean {
    return username.isNotEmpty() && username.none { it.isWhitespace() }
}
