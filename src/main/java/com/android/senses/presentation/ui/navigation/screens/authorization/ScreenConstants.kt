/*
 * Keeps the string identifiers of the four authorization screens in one place. Every reference
 * then uses identical text, including the spaces inside each value.
 */
package com.android.senses.presentation.ui.navigation.screens.authorization

/**
 * Константы для маршрутов авторизационных экранов
 */
object ScreenConstants {
    const val GREETING_SCREEN = "Greeting screen"
    const val REGISTER_NAME_SCREEN = "Register and enter your name screen"
    const val REGISTER_PASSWORD_SCREEN = "Register and enter password screen"
    const val ENTER_PASSWORD_SCREEN = "Enter password screen"
}
