/*
 * Checks the notifications tab of MainActivity against TestBackend. Each test registers users,
 * creates follows, likes and comments through direct backend calls, and signs one user in. It then
 * opens the tab and checks the rows, their grouping, what taps open, the placeholder,
 * pull-to-refresh, paging and read marking. Unread state is checked on both sides: haveUnread and
 * eventsPage query the notification endpoints, while badgeShown reads the bottom bar's
 * ConstraintLayout design info. Waits for read reporting advance the main looper 200 ms per poll,
 * so the app's delayed work can run.
 */
package com.android.senses.events

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.test.core.app.ActivityScenario
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        TestBackend.online()
    }

    /**
     * Reads the "HaveUnread" boolean from the get-unread response.
     */
    private fun haveUnread(cookie: String) =
        JsonParser.parseString(TestBackend.get(cookie, "api/v1/notifications/get-unread")).asJsonObject["HaveUnread"].asBoolean

    /** [me] gets a follow, a like, a comment and a reply (to [me]'s own comment) from [other]. */
    private fun eventsFrom(me: String, other: String, senseText: String) {
        // The id postSense returns is passed as senseID in the like and comment requests.
        val sense = TestBackend.postSense(me, senseText)
        TestBackend.follow(other, me)
        TestBackend.post(other, "api/v1/senses/like", "senseID" to "$sense")
        TestBackend.post(other, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "Nice one")
        TestBackend.post(me, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "Thanks")
        // The reply needs the id of the user's own comment, found by its text among the sense's
        // comments, and sent as parentID.
        val mine = JsonParser.parseString(TestBackend.get(me, "api/v1/senses/get-comments?senseID=$sense")).asJsonArray
            .first { it.asJsonObject["Text"].asString == "Thanks" }.asJsonObject["ID"].asInt
        TestBackend.post(other, "api/v1/senses/add-comment", "senseID" to "$sense", "parentID" to "$mine", "text" to "You are welcome")
    }

    /**
     * Searches the unmerged tree, so texts inside merged rows are found on their own.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(15_000) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the "Notifications" tab: the third icon of the bottom bar (Home, Search, Notifications, Profile). */
    private fun openEvents() {
        waitFor(hasText("Home"))
        // Index 2 is the third node described "icon", counting from zero.
        compose.onAllNodesWithContentDescription("icon", useUnmergedTree = true)[2].performClick()
        waitFor(hasText("Notifications"))
    }

    @Test
    fun eventsListShowsEachKindOfEvent() {
        val me = TestBackend.register("Mia")
        eventsFrom(me, TestBackend.register("Bob"), "Sea view")
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Bob replied to your comment", substring = true))
            for (line in listOf("Bob subscribed to you", "Bob liked your sense", "Bob commented on your sense",
                "Nice one", "You are welcome")) {
                compose.onNodeWithText(line, substring = true, useUnmergedTree = true).assertExists()
            }
        }
    }

    /** Whether the Notifications tab draws its unread dot: a third reference in the tab's ConstraintLayout. */
    private fun badgeShown(): Boolean {
        // Nodes carrying ConstraintLayout design info with an "icon" child are the bottom-bar
        // tabs; index 2 is the notifications tab.
        val tab = compose.onAllNodes(SemanticsMatcher.keyIsDefined(DesignInfoDataKey) and hasAnyChild(hasContentDescription("icon")),
            useUnmergedTree = true)[2].fetchSemanticsNode()
        // The design info is JSON, and its "content" object holds one entry per referenced
        // element; exactly 3 means the dot is drawn, and any other count means it is not.
        return JsonParser.parseString(tab.config[DesignInfoDataKey].getDesignInfo(0, 0, "")).asJsonObject["content"].asJsonObject.size() == 3
    }

    @Test
    fun shownEventsAreMarkedRead() {
        val me = TestBackend.register("Mia")
        eventsFrom(me, TestBackend.register("Bob"), "Sea view")
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(hasText("Home"))
            // Seeing the dot first proves there are unread events before the tab is opened.
            compose.waitUntil(15_000) { badgeShown() }
            openEvents()
            waitFor(hasText("Bob subscribed to you", substring = true))
            // The shown unread events are sent as read a second after the last one was queued.
            compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); !haveUnread(me) }
            compose.waitUntil(15_000) { !badgeShown() }
        }
    }

    @Test
    fun followEventOpensTheFollowersProfile() {
        val me = TestBackend.register("Mia")
        TestBackend.follow(TestBackend.register("Zed"), me)
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Zed subscribed to you", substring = true))
            compose.onNodeWithText("Zed subscribed to you", substring = true, useUnmergedTree = true).performClick()
            // The follower's profile shows that user's name.
            waitFor(hasText("Zed"))
        }
    }

    @Test
    fun likeEventOpensTheSense() {
        val me = TestBackend.register("Mia")
        val sense = TestBackend.postSense(me, "Lake at dawn")
        TestBackend.post(TestBackend.register("Bob"), "api/v1/senses/like", "senseID" to "$sense")
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Bob liked your sense", substring = true))
            // The first node described "like" sits in the like event's row.
            compose.onAllNodes(hasContentDescription("like"), useUnmergedTree = true).onFirst().performClick()
            waitFor(hasText("Lake at dawn", substring = true))
        }
    }

    @Test
    fun sameKindEventsAreGroupedAndAGroupListsItsUsers() {
        val me = TestBackend.register("Mia")
        val sense = TestBackend.postSense(me, "Hills")
        for (name in listOf("Bob", "Cy")) {
            val other = TestBackend.register(name)
            TestBackend.follow(other, me)
            TestBackend.post(other, "api/v1/senses/like", "senseID" to "$sense")
        }
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            // One row per kind, with the names of its users.
            waitFor(hasText("Cy, Bob subscribed to you"))
            compose.onNodeWithText("Cy, Bob liked your sense", useUnmergedTree = true).assertExists()
            // A row of more than one user opens the sheet with the group's users.
            compose.onNodeWithText("Cy, Bob subscribed to you", useUnmergedTree = true).performClick()
            waitFor(hasText("Bob"))
            compose.onNodeWithText("Cy", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun noEventsShowsThePlaceholder() {
        TestBackend.signIn(TestBackend.register("Mia"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("will be your"))
            compose.onNodeWithText("Other users will like your senses", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun pullingDownAtTheTopReloadsTheList() {
        val me = TestBackend.register("Mia")
        TestBackend.follow(TestBackend.register("Bob"), me)
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Bob subscribed to you"))
            // This follow happens after the list has loaded, so only a reload can show it.
            TestBackend.follow(TestBackend.register("Cy"), me)
            // The swipe targets the scrollable list that contains the loaded row.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Bob subscribed to you")))
                .performTouchInput { swipeDown() }
            // Cy joins Bob's row, or gets a row of its own once Bob's has been read.
            waitFor(hasText("Cy", substring = true))
        }
    }

    /** The user's events of the page after [fromOrder] (the first page when null), as the stub holds them. */
    private fun eventsPage(cookie: String, fromOrder: Int? = null) =
        JsonParser.parseString(TestBackend.get(cookie, "api/v1/notifications/get" + (fromOrder?.let { "?fromOrder=$it" } ?: "")))
            .asJsonArray.map { it.asJsonObject }

    @Test
    fun nextPageLoadsAtTheEndAndOnlyShownEventsAreRead() {
        val me = TestBackend.register("Mia")
        val sense = TestBackend.postSense(me, "Hills")
        val bob = TestBackend.register("Bob")
        // 31 comment events, c0 to c30, with c30 the newest and shown first. The first page ends
        // at c1, which leaves c0 for the second page.
        for (i in 0..30) TestBackend.post(bob, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "c$i")
        TestBackend.signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("c30"))
            // The first rows on screen are read; the rest of the first page and the 31st stay unread.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                // The first event of the first page, the newest, must be read.
                !eventsPage(me).first()["Unread"].asBoolean
            }
            // Other events on the server are still unread, so only rows that were shown got
            // marked.
            assertTrue(haveUnread(me))
            // Scrolling to the end asks for the page after the last Order: the oldest comment comes in.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("c30"))).performScrollToIndex(32)
            waitFor(hasText("c0"))
            // Once shown, the event of the second page (c0) is read too.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                // The last Order of the first page asks for the next page, which must hold exactly
                // one event (single throws otherwise), and that event must be read.
                !eventsPage(me, eventsPage(me).last()["Order"].asInt).single()["Unread"].asBoolean
            }
        }
    }
}
