/*
 * Checks the app shell under Robolectric: bottom- and top-bar navigation, the notification
 * AppFirebaseMessagingService shows for each push type, that a new push token is sent with the
 * signed-in session, and that a push while the app is open refreshes the unread badge. Tabs are
 * found through ConstraintLayout design info instead of text, and the badge is read from the same
 * design info as a count of laid-out children. The service is created with
 * Robolectric.setupService and called directly, and the main looper is idled before the posted
 * results are read.
 */
package com.android.senses.shell

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.App
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.waitForText
import com.android.senses.data.firebase.AppFirebaseMessagingService
import com.android.senses.data.firebase.PushNotificationEventManager
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        TestBackend.online()
    }

    /** The four bottom-bar tabs (Home, Search, Notifications, Profile): the icon boxes drawn by ConstraintLayout. */
    private fun tabs() = compose.onAllNodes(hasContentDescription("icon") and SemanticsMatcher.keyIsDefined(DesignInfoDataKey))

    /** Whether the Notifications tab draws the unread-events dot: its layout holds root, icon and dot. */
    private fun badgeShown(): Boolean {
        // The JSON from getDesignInfo lists the laid-out children under "content": three with the
        // dot, two without.
        val design = tabs()[2].fetchSemanticsNode().config[DesignInfoDataKey].getDesignInfo(0, 0, "")
        return JSONObject(design).getJSONObject("content").length() == 3
    }

    private fun waitForText(text: String, count: Int = 1) = compose.waitForText(text, count = count)

    /**
     * A push carrying only a data map; the builder needs a destination, and "x" fills it.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("x").setData(mapOf(*data)).build()

    @Test
    fun bottomBarOpensEveryTabAndTopBarOpensTheEditor() {
        TestBackend.signIn(TestBackend.register("Tabby"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Senses")
            tabs()[1].performClick()
            // Opening a tab puts its name on screen more than once: three nodes for Search, two
            // each for Notifications and Profile.
            waitForText("Search", 3)
            tabs()[2].performClick()
            waitForText("Notifications", 2)
            tabs()[3].performClick()
            waitForText("Profile", 2)
            waitForText("followers")
            // Back from any tab lands on Home, the inner graph's start.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("Senses")
            tabs()[0].performClick()
            compose.onAllNodesWithContentDescription("add sense")[0].performClick()
            waitForText("New sense")
            compose.waitForIdle()
            // The editor hides the bottom bar, so no tab boxes remain.
            assertEquals(0, tabs().fetchSemanticsNodes().size)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("Senses")
            // Back from the editor brings all four tabs back.
            assertEquals(4, tabs().fetchSemanticsNodes().size)
        }
    }

    @Test
    fun eachPushNotificationTypeIsShownAndOpensTheApp() {
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        // Each push paired with its expected title and text; type 9 gets the generic title and an
        // empty text.
        val expected = listOf(
            message("Type" to "1", "Name" to "Bob") to ("New subscriber" to "Bob subscribed to you"),
            message("Type" to "2", "LikerName" to "Cid") to ("New like" to "Cid liked your sense"),
            message("Type" to "3", "CommentSenderUsername" to "dee") to ("New comment" to "dee commented on your sense"),
            message("Type" to "4", "CommentSenderUsername" to "eve") to ("New reply" to "eve replied to your comment"),
            message("Type" to "9") to ("New notification" to ""),
        )
        for ((remoteMessage, texts) in expected) {
            service.onMessageReceived(remoteMessage)
            shadowOf(Looper.getMainLooper()).idle()
            // single() after every push means each notification replaces the previous one instead
            // of adding to it.
            val notification = manager.allNotifications.single()
            assertEquals(texts.first, shadowOf(notification).contentTitle)
            assertEquals(texts.second, shadowOf(notification).contentText)
            val open = shadowOf(notification.contentIntent).savedIntent
            // Tapping the notification opens MainActivity.
            assertEquals(MainActivity::class.java.name, open.component!!.className)
            // Android 12 and later refuse a pending intent that is neither immutable nor mutable.
            assertTrue(notification.contentIntent.isImmutable)
        }
    }

    /** Logs in again as [email] from another device; returns that session's cookie. */
    private fun logIn(email: String, device: String): String = TestBackend.logIn(email, "secret1234", device)!!

    @Test
    fun newTokenIsSentWithTheUsersSession() {
        val email = TestBackend.newEmail()
        TestBackend.signIn(TestBackend.register("Tok", email))
        // Sessions come newest-active first: the app's ("d") is older than "later" until the app
        // sends a request with it.
        Thread.sleep(5) // distinct last-active times
        logIn(email, "later")
        Thread.sleep(5)
        val watcher = logIn(email, "watcher")
        // Device IDs of the active sessions, newest-active first, as the watcher session sees
        // them.
        fun order() = JSONArray(TestBackend.get(watcher, "api/v1/sessions/get-active")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("DeviceID") } }
        // Before the token is sent, the app's session "d" is the oldest.
        assertEquals(listOf("watcher", "later", "d"), order())
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onNewToken("token-1")
        // Sending the token is a request made with "d", which moves it ahead of "later".
        compose.waitUntil(10_000) { order() == listOf("watcher", "d", "later") }
    }

    @Test
    fun pushWhileOpenRefreshesTheUnreadBadge() {
        val cookie = TestBackend.register("Badge")
        TestBackend.signIn(cookie)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Senses")
            compose.waitForIdle()
            assertFalse(badgeShown())
            TestBackend.follow(TestBackend.register("Fan"), cookie)
            // The flag is true while the scenario keeps the activity open.
            assertTrue(App.isAppOpen)
            Robolectric.setupService(AppFirebaseMessagingService::class.java)
                .onMessageReceived(message("Type" to "1", "Name" to "Fan"))
            // The push while open posts an event, and the Notifications tab then draws its dot.
            compose.waitUntil(10_000) { badgeShown() }
        }
        // Closed app: the notification is still shown, but no event is posted.
        assertFalse(App.isAppOpen)
        // The last event is kept so an unchanged value shows that nothing new was posted.
        val last = PushNotificationEventManager.pushNotificationEvent.value
        Robolectric.setupService(AppFirebaseMessagingService::class.java)
            .onMessageReceived(message("Type" to "2", "LikerName" to "Fan"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(last, PushNotificationEventManager.pushNotificationEvent.value)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // The like notification has replaced the subscriber one and is still shown.
        assertEquals("Fan liked your sense", shadowOf(shadowOf(manager).allNotifications.single()).contentText)
    }
}
