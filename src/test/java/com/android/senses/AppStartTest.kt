/*
 * Robolectric tests of how the app starts. Signed out, it shows the sign-in greeting; signed in,
 * it reaches the main screen; and a chosen theme is applied again after the activity is restarted.
 * Each test launches MainActivity through ActivityScenario and waits for Compose text with the
 * helpers in TestBackend, which also point the app at the stub server.
 */
package com.android.senses

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.android.senses.presentation.viewmodel.ThemeViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RobolectricTestRunner runs the activity on the JVM, so no device is needed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The empty rule launches nothing itself; it finds the Compose content of the activity that
     * each test starts with ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Runs before every test; after the first call it only returns the address already stored.
        TestBackend.baseUrl()
    }

    @Test
    fun loggedOutStartShowsTheGreeting() {
        // use closes the scenario when the block ends, so each test's activity is destroyed before
        // the next launch.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Enter your email to sign in", substring = true, useUnmergedTree = false)
        }
    }

    @Test
    fun loggedInStartReachesTheMainScreen() {
        // register returns a session cookie, and signIn stores it with the user, so the app starts
        // signed in.
        TestBackend.signIn(TestBackend.register("Ann"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Home", useUnmergedTree = false)
        }
    }

    @Test
    fun savedThemeIsAppliedAgainAfterARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { ViewModelProvider(it)[ThemeViewModel::class.java].setSystemTheme("Dark") }
        }
        // Resetting the mode means the second launch must set it from the saved theme, not from
        // what the first launch left behind.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            scenario.onActivity {
                // The mask keeps only the night bits of uiMode, so other configuration flags do
                // not affect the check.
                assertEquals(Configuration.UI_MODE_NIGHT_YES, it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
        }
    }
}
