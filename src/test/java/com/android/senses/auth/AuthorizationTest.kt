package com.android.senses.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.data.db.UserTableEntity
import com.android.senses.di.RoomModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Issue 5: the sign-in and registration flow, from a logged-out start of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Robolectric's default network lacks the INTERNET capability the view model checks first.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        TestBackend.baseUrl()
    }

    private fun waitText(text: String, timeout: Long = 15_000) = compose.waitUntil(timeout) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until the screen shows [count] text fields (the previous screen has left), then types into field [index]. */
    private fun type(count: Int, index: Int, text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == count }
        compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    }

    /** Types [email] on the greeting screen and presses Done. */
    private fun submitEmail(email: String) {
        waitText("Enter your email to sign in")
        type(1, 0, email)
        compose.onAllNodes(hasSetTextAction())[0].performImeAction()
    }

    private fun clickText(text: String) {
        ShadowToast.reset()
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun isAuth() = context.getSharedPreferences("senses_prefs", Context.MODE_PRIVATE).getBoolean("isAuth", false)

    private fun storedUsers(): List<UserTableEntity> = runBlocking { RoomModule().provideAppDatabase(context).getDAO().getAll() }

    private fun emailFound(email: String) =
        TestBackend.post("", "api/v1/registration/check-email", "email" to email).contains("\"true\"")

    @Test
    fun knownEmailAsksForThePasswordAndUnknownOneForRegistration() {
        val known = TestBackend.newEmail()
        TestBackend.register("Kim", known)
        ActivityScenario.launch(MainActivity::class.java).use {
            submitEmail(known)
            waitText("Enter the password")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            submitEmail(TestBackend.newEmail())
            waitText("Choose the name other people will see")
        }
    }

    @Test
    fun loginWithEmailAndPasswordStoresTheUserAndOpensTheMainScreen() {
        val email = TestBackend.newEmail()
        TestBackend.register("Kim", email, "secret1234")
        ActivityScenario.launch(MainActivity::class.java).use {
            submitEmail(email)
            waitText("Enter the password")

            // A wrong password: the code shows nothing, the screen stays and nobody is signed in.
            type(2, 1, "wrong12345")
            compose.onNodeWithContentDescription("enter").performClick()
            assertTrue(runCatching { waitText("Home", 6_000) }.isFailure)
            compose.onNodeWithText("Enter the email", useUnmergedTree = true).assertExists()
            assertFalse(isAuth())

            type(2, 1, "secret1234")
            compose.onNodeWithContentDescription("enter").performClick()
            waitText("Home")
        }
        assertTrue(isAuth())
        assertEquals(listOf("Kim"), storedUsers().filter { it.email == email }.map { it.name })
    }

    @Test
    fun registrationStoresTheNewUserAndOpensTheMainScreen() {
        val email = TestBackend.newEmail()
        ActivityScenario.launch(MainActivity::class.java).use {
            submitEmail(email)
            waitText("Choose the name other people will see")
            type(2, 1, "Lena")
            clickText("Next")
            waitText("Repeat password")
            type(3, 1, "abcdef1234")
            type(3, 2, "abcdef1234")
            clickText("Enter")
            waitText("Home")
        }
        assertTrue(isAuth())
        assertTrue(emailFound(email))
        assertEquals(listOf("Lena"), storedUsers().filter { it.email == email }.map { it.name })
    }

    @Test
    fun registrationRefusesBadEmailShortNameBadPasswordAndMismatchedRepeat() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // An empty email is not checked on the greeting screen; it is unknown, so registration opens.
            submitEmail("")
            waitText("Choose the name other people will see")

            type(2, 1, "Al")
            clickText("Next")
            assertEquals("Too short name", ShadowToast.getTextOfLatestToast())

            type(2, 1, "Lena")
            clickText("Next")
            assertEquals("Not correct email", ShadowToast.getTextOfLatestToast())
            type(2, 0, "lena@")
            clickText("Next")
            assertEquals("Not correct email", ShadowToast.getTextOfLatestToast())

            val email = TestBackend.newEmail()
            type(2, 0, email)
            clickText("Next")
            waitText("Repeat password")

            type(3, 1, "abcdef1234")
            type(3, 2, "abcdef1235")
            clickText("Enter")
            assertEquals("Password mismatch", ShadowToast.getTextOfLatestToast())

            for (bad in listOf("abc12345", "abcdefghij", "1234567890", "a1".repeat(13))) {
                type(3, 1, bad)
                type(3, 2, bad)
                clickText("Enter")
                assertEquals(bad, "Password not correct", ShadowToast.getTextOfLatestToast())
            }
            assertFalse(isAuth())
            assertFalse(emailFound(email))
        }
    }
}
