/*
 * Exercises the settings screens end to end under Robolectric. setUp registers Ann with a fresh
 * email; each test signs the app in with that cookie, walks Profile → Settings through the UI, and
 * then checks the effect on the backend over OkHttp, on Room through TestBackend, on
 * SharedPreferences, on toasts or on the clipboard. Every wait idles the main looper on each poll,
 * because posted results arrive only then. Fields are addressed by their index among the text
 * inputs. GalleryProvider answers the avatar picker's media queries with one image backed by a
 * file.
 */
package com.android.senses.settings

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.countText
import com.android.senses.waitFor
import com.android.senses.waitForQuiet
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings jobs, each driven from the app's start through Profile → Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One client, reused by call() and by the avatar download.
     */
    private val http = OkHttpClient()
    /**
     * A getter, so the application context is fetched on every use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set in setUp before each test: the registered email and the cookie of its first session.
     */
    private lateinit var email: String
    private lateinit var cookie: String

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        email = TestBackend.newEmail()
        cookie = TestBackend.register("Ann", email)
        TestBackend.online()
    }

    // ---- helpers

    private fun call(cookie: String, path: String, form: FormBody? = null): Pair<Int, String> {
        // A GET by default; passing a form turns the request into a POST.
        val request = Request.Builder().url(TestBackend.baseUrl() + path).header("Cookie", cookie)
        if (form != null) request.post(form)
        // use closes the response; status code and body text are returned together, so callers can
        // compare 401 or 200 without an exception.
        http.newCall(request.build()).execute().use { return it.code to it.body!!.string() }
    }

    /**
     * The account's current data as JSON, by default for this test's cookie.
     */
    private fun myData(cookie: String = this.cookie) = JSONObject(TestBackend.get(cookie, "api/v1/user/get-my-data"))

    /** Logs in over HTTP as another device; returns that session's cookie, or null when refused. */
    private fun login(password: String, deviceID: String = "d2", deviceName: String = "d2") =
        TestBackend.logIn(email, password, deviceID, deviceName)

    /**
     * The app's preferences file, read for the saved theme and for the cookies and isAuth entries.
     */
    private val prefs get() = context.getSharedPreferences("senses_prefs", Context.MODE_PRIVATE)

    /** Leaves the app signed in as a past login does: the session cookie and the user row in Room. */
    private fun launchSignedIn(): ActivityScenario<MainActivity> {
        TestBackend.signIn(cookie)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun has(text: String, substring: Boolean = false) = compose.countText(text, substring) > 0

    // The test runs on the main looper, so posted results (LiveData, toasts) only arrive when it idles.
    private fun waitFor(what: String = "condition", condition: () -> Boolean) =
        compose.waitFor(what) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitText(text: String, substring: Boolean = false) = waitFor(text) { has(text, substring) }

    private fun node(text: String): SemanticsNodeInteraction =
        compose.onAllNodesWithText(text, useUnmergedTree = true)[0]

    /**
     * Scrolls to the node when it sits in a scrollable parent; runCatching ignores the failure
     * when it does not, and the click follows either way.
     */
    private fun click(text: String) = node(text).apply { runCatching { performScrollTo() } }.performClick()

    private fun openSettings() {
        waitText("Home")
        // Unselected tabs show only their icon; Profile is the last of the four.
        compose.onAllNodesWithContentDescription("icon", useUnmergedTree = true)[3].performClick()
        waitText("Settings")
        node("Settings").performClick()
        // Log out is on the settings screen, so its text marks the screen as open.
        waitText("Log out")
    }

    /**
     * Text inputs in screen order: on settings 0 is name, 1 username, 2 about and 3 telegram; on
     * change password 0–2 are old, new and repeated.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[index]

    /** Types into a settings field and taps the checkmark that appears while it is focused. */
    private fun saveField(index: Int, text: String) {
        // Clicking focuses the field, which is what makes the checkmark appear.
        field(index).performScrollTo().performClick()
        field(index).performTextReplacement(text)
        compose.onNodeWithContentDescription("ok", useUnmergedTree = true).performClick()
    }

    private fun openChangePassword() {
        openSettings()
        click("Change password")
        waitText("Old password")
    }

    /** Fills the change-password screen and taps Save. */
    private fun savePasswords(old: String, new: String, repeated: String) {
        field(0).performTextReplacement(old)
        field(1).performTextReplacement(new)
        field(2).performTextReplacement(repeated)
        node("Save").performClick()
    }

    /**
     * Polls get-my-data until the condition holds, idling the looper between polls.
     */
    private fun waitServer(what: String, condition: (JSONObject) -> Boolean) =
        waitFor(what) { condition(myData()) }

    /**
     * ShadowToast records every toast shown; this waits until one with exactly this text has
     * appeared.
     */
    private fun waitToast(text: String) = waitFor("toast $text") { ShadowToast.showedToast(text) }

    // ---- jobs

    @Test
    fun changeNameTelegramAndAbout() {
        launchSignedIn().use {
            openSettings()
            Thread.sleep(1_000)   // the profile's first load
            saveField(0, "Annabel")
            waitServer("name") { it.getString("Name") == "Annabel" }
            // Each change resends the others as the app holds them: let the profile's reload land
            // (a reload asked for while one runs is dropped) before the next change.
            waitFor("reload") { TestBackend.storedUsers().any { it.name == "Annabel" } }
            Thread.sleep(1_000)
            saveField(3, "@ann_tg")
            waitServer("telegram") { it.getString("Telegram") == "@ann_tg" }
            waitFor("reload") { TestBackend.storedUsers().any { it.telegram == "@ann_tg" } }
            compose.waitForIdle()
            saveField(2, "I collect senses")
            waitServer("about") { it.getString("AboutInfo") == "I collect senses" }
            // Name and Telegram survive the about change, so each save resent the latest values of
            // the other fields.
            val data = myData()
            assertEquals("Annabel", data.getString("Name"))
            assertEquals("@ann_tg", data.getString("Telegram"))
        }
    }

    @Test
    fun changeUsername() {
        // A unique username: the remainder keeps up to nine digits, e.g. "ann_123456789".
        val wanted = "ann_" + System.nanoTime() % 1_000_000_000
        launchSignedIn().use {
            openSettings()
            saveField(1, wanted)
            waitServer("username") { it.getString("Username") == wanted }
        }
    }

    @Test
    fun invalidUsernameIsRefused() {
        // Read before the app starts, so the final comparison shows that the refused value never
        // reached the server.
        val before = myData().getString("Username")
        launchSignedIn().use {
            openSettings()
            saveField(1, "no spaces!")
            // The check fails, so the field keeps focus and its checkmark, and nothing is sent.
            compose.onNodeWithContentDescription("ok", useUnmergedTree = true).assertExists()
            // A valid change to another field still goes through, while the username stays as it
            // was.
            saveField(0, "Still Ann")
            waitServer("name") { it.getString("Name") == "Still Ann" }
            assertEquals(before, myData().getString("Username"))
        }
    }

    @Test
    fun changeAvatarThroughTheImagePicker() {
        // 2048 bytes counting 0..255 twice over, since toByte wraps (256 becomes 0); known content
        // to compare after the upload.
        val image = File(context.filesDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Authority "media", matching the host of GalleryProvider.picture, so queries on that URI
        // reach the provider.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "media")
        // Each open of the picture's stream reads the file anew.
        shadowOf(context.contentResolver).registerInputStreamSupplier(GalleryProvider.picture) { image.inputStream() }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        // No avatar at the start, so a non-empty value later can only come from this upload.
        assertEquals("", myData().getString("Avatar"))
        launchSignedIn().use {
            openSettings()
            compose.onNodeWithContentDescription("change photo icon", useUnmergedTree = true).performClick()
            waitText("Add Photo")
            // Gallery pictures are the clickable nodes inside a lazy, scroll-to-index list.
            val picture = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())
            waitFor("gallery") { compose.onAllNodes(picture, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(picture, useUnmergedTree = true)[0].performClick()
            waitServer("avatar") { it.getString("Avatar").isNotEmpty() }
            // Downloads the avatar from the path the server returns, resolved against baseUrl.
            val served = http.newCall(Request.Builder().url(TestBackend.baseUrl() + myData().getString("Avatar")).build())
                .execute().use { r -> r.body!!.bytes() }
            // Byte-for-byte equality means the picked file was uploaded unchanged.
            assertTrue(served.contentEquals(image.readBytes()))
            // On success the picker closes and settings shows again.
            waitFor("picker closed") { !has("Add Photo") && has("Log out") }
        }
    }

    @Test
    fun changePassword() {
        launchSignedIn().use {
            openChangePassword()
            savePasswords("secret1234", "brandNew987", "brandNew987")
            waitToast("OK")
            // Logging in as another device checks the server: the new password is accepted and the
            // old one refused.
            assertTrue(login("brandNew987") != null)
            assertNull(login("secret1234"))
        }
    }

    @Test
    fun wrongPasswordsShowTheErrorAndChangeNothing() {
        launchSignedIn().use {
            openChangePassword()
            // Three refusals in turn, each recognised by its toast: a mismatched repeat, a wrong
            // old password, then a new password equal to the old.
            savePasswords("secret1234", "brandNew987", "brandNew988")
            waitToast("Passwords Do Not Match")
            savePasswords("notMyPassword1", "brandNew987", "brandNew987")
            waitToast("wrong old password")
            savePasswords("brandNew987", "brandNew987", "brandNew987")
            waitToast("New Pass Equals Old Pass")
            // After all three, the original password still works and the attempted one never took
            // effect.
            assertTrue(login("secret1234") != null)
            assertNull(login("brandNew987"))
        }
    }

    @Test
    fun listAndCloseOtherSessions() {
        // A second session from a named device for the list to show; !! fails the test if that
        // login is refused.
        val other = login("secret1234", deviceID = "tablet9", deviceName = "Other tablet")!!
        launchSignedIn().use {
            openSettings()
            click("Active sessions")
            waitText("Other tablet")
            click("Close all other sessions")
            // The other cookie now gets 401 while this one still gets 200, so only the other
            // sessions were closed.
            waitFor("other session closed") { call(other, "api/v1/user/get-my-data").first == 401 }
            assertEquals(200, call(cookie, "api/v1/user/get-my-data").first)
            waitFor("list refreshed") { !has("Other tablet") }
        }
    }

    @Test
    fun copyASession() {
        login("secret1234", deviceID = "tablet9", deviceName = "Other tablet")
        launchSignedIn().use {
            openSettings()
            click("Active sessions")
            waitText("Other tablet")
            click("Other tablet")
            waitToast("Copied to clipboard")
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard holds the session as JSON carrying its deviceID and deviceName.
            val copied = JSONObject(clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("tablet9", copied.getString("deviceID"))
            assertEquals("Other tablet", copied.getString("deviceName"))
        }
    }

    @Test
    fun seeTheCacheSizeAndClearIt() {
        // 2 × 1024 × 1024 bytes under cacheDir/cache, which reads as 2.0 MB once divided by 1024².
        val blob = File(context.cacheDir, "cache/blob").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2 * 1024 * 1024)) }
        launchSignedIn().use {
            openSettings()
            click("Cache size")
            // The size appears twice, per entry as "2.0 MB" and as the total "2.0MB total",
            // formatted differently.
            waitText("2.0 MB")
            waitText("2.0MB total")
            click("Clear cache")
            // After clearing, the total reads 0.0MB and the file itself is gone.
            waitText("0.0MB total")
            assertFalse(blob.exists())
            assertFalse(has("2.0 MB"))
        }
    }

    /** The colour drawn at the screen's left edge, halfway down: the theme screen's background. */
    private fun ActivityScenario<MainActivity>.screenColor(): Color {
        // onActivity runs the block on the main thread before it returns, so color is set by the
        // time it is read.
        var color = 0
        onActivity { activity ->
            val view = activity.window.decorView
            // A bitmap the size of the decor view; drawing the view into it renders the whole
            // window.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            color = bitmap.getPixel(5, view.height / 2)
        }
        return Color(color)
    }

    /**
     * NATIVE graphics mode makes view.draw produce real pixels for screenColor to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun switchTheTheme() {
        launchSignedIn().use { scenario ->
            openSettings()
            click("Appearance")
            waitText("Dark")
            val light = scenario.screenColor()
            // The screen starts light: luminance above 0.5.
            assertTrue(light.luminance() > 0.5f)
            // The order matters: Dark first, then Light must restore exactly the starting colour,
            // then Auto.
            for ((theme, mode) in listOf(
                "Dark" to AppCompatDelegate.MODE_NIGHT_YES,
                "Light" to AppCompatDelegate.MODE_NIGHT_NO,
                "Auto" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )) {
                waitText(theme)
                // Clicks the last node that carries the theme's text.
                compose.onAllNodesWithText(theme, useUnmergedTree = true).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
                // Each choice sets AppCompat's default night mode and saves the theme name in the
                // preferences under "theme".
                waitFor("night mode $theme") { AppCompatDelegate.getDefaultNightMode() == mode }
                waitFor("saved $theme") { prefs.getString("theme", null) == theme }
                // Dark draws the dark scheme, Light the light one again.
                if (theme == "Dark") waitFor("dark screen") { scenario.screenColor().luminance() < 0.5f }
                if (theme == "Light") waitFor("light screen") { scenario.screenColor() == light }
            }
        }
    }

    @Test
    fun logOut() {
        launchSignedIn().use {
            openSettings()
            // A call still running when the session ends is refused, and the app does not catch that.
            compose.waitForQuiet()
            click("Log out")
            waitText("Enter your email to sign in", substring = true)
            // isAuth defaults to true here, so a missing entry fails the check and only a stored
            // false passes.
            waitFor("cookies cleared") { prefs.getString("cookies", null) == null && !prefs.getBoolean("isAuth", true) }
            waitFor("room user deleted") { TestBackend.storedUsers().isEmpty() }
            // The old cookie is refused by the server, so logging out ended the session there as
            // well.
            assertEquals(401, call(cookie, "api/v1/user/get-my-data").first)
        }
    }

    @Test
    fun deleteTheAccountWithAReason() {
        launchSignedIn().use {
            openSettings()
            click("Stop using Senses")
            waitText("Refused Matches")
            click("I'm worried about my privacy")
            compose.waitForQuiet()
            click("Delete")
            waitText("Enter your email to sign in", substring = true)
            val checkEmail = FormBody.Builder().add("email", email).build()
            waitFor("account deleted") {
                // Asks with no session whether the email is still registered; Found comes back as
                // the string "false" once the account is gone.
                JSONObject(call("", "api/v1/registration/check-email", checkEmail).second).getString("Found") == "false"
            }
            waitFor("room user deleted") { TestBackend.storedUsers().isEmpty() }
        }
    }

    @Test
    fun deleteNeedsAReason() {
        launchSignedIn().use {
            openSettings()
            click("Stop using Senses")
            waitText("Refused Matches")
            // Without a chosen reason, Delete leaves the reason screen up and the account still
            // answers 200.
            click("Delete")
            compose.waitForIdle()
            assertTrue(has("Refused Matches"))
            assertEquals(200, call(cookie, "api/v1/user/get-my-data").first)
        }
    }
}

/** MediaStore's images as the picker reads them: one picture backed by a real file. */
class GalleryProvider : ContentProvider() {
    /**
     * Id 7 in this URI matches the single row that query returns.
     */
    companion object { val picture: Uri = Uri.parse("content://media/external/images/media/7") }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf<Any>(7L)) }
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes return null or 0, changing nothing.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
