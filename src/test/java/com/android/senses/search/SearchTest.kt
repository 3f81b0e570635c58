/*
 * Drives the search tab of MainActivity under Robolectric against TestBackend. Each test seeds
 * users, senses, follows, comments or bookmarks over HTTP, launches the app signed in through
 * launchSearch, and then types, clicks and waits on Compose semantics nodes. Every name, email and
 * tag carries the per-instance suffix n, so data left on the backend by other runs cannot match.
 * Typing goes through search(), which moves the main looper's clock past the debounce. Checks read
 * either the screen (text counts, node bounds, tile heights) or the backend's JSON, polling for up
 * to ten seconds.
 */
package com.android.senses.search

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.countText
import com.android.senses.waitFor
import org.robolectric.annotation.Config
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A tall screen, so the search lists compose all their items.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Seven digits from the nanosecond clock, zero-padded: a remainder of 42 gives "0000042", so
     * "Alpha0000042" can never be the start of another run's name the way "Alpha42" starts
     * "Alpha421".
     */
    private val n = "%07d".format(System.nanoTime() % 10_000_000)   // fixed width: no name prefixes another
    /**
     * Query prefix shared by this instance's emails and tags, e.g. "qz0000042"; the tests expect
     * the local part of those emails, such as "qz0000042a", to show as the username.
     */
    private val q = "qz$n"

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        TestBackend.online()
    }

    /**
     * Parses the backend's GET response, sent with the given cookie, as a JSON object; a body that
     * is not an object throws.
     */
    private fun get(cookie: String, path: String): JsonObject = JsonParser.parseString(TestBackend.get(cookie, path)).asJsonObject

    private fun count(text: String) = compose.countText(text)

    /**
     * Polls for up to 10 s until the text shows; waitGone below is the reverse, for results that
     * must disappear.
     */
    private fun waitText(text: String) = compose.waitFor(text, 10_000) { count(text) > 0 }

    private fun waitGone(text: String) = compose.waitUntil(10_000) { count(text) == 0 }

    /**
     * Searches the unmerged tree so texts inside merged clickable cards are found on their own; i
     * picks among duplicates and defaults to the first.
     */
    private fun node(text: String, i: Int = 0): SemanticsNodeInteraction =
        compose.onAllNodesWithText(text, useUnmergedTree = true)[i]

    /**
     * Starts the app signed in as [cookie] and opens the search tab (the second bottom-bar icon).
     * With [profileName], the profile tab first shows the user loaded from Room (search asks for
     * the something-new list with that user), and the search tab waits for the something-new and
     * popular lists: each load also sets the feed that their tiles open.
     */
    private fun launchSearch(cookie: String, profileName: String? = null): ActivityScenario<MainActivity> {
        TestBackend.signIn(cookie)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitText("Home")
        // Bottom-bar icons in tab order: index 1 is search and index 3 is profile.
        val icons = compose.onAllNodesWithContentDescription("icon", useUnmergedTree = true)
        // Visiting the profile first loads the user that the search tab needs for its
        // something-new list.
        profileName?.let { icons[3].performClick(); waitText(it) }
        icons[1].performClick()
        waitText("Open")
        // Two large tiles mean both the something-new and popular lists have loaded, so their
        // feeds are set before a test taps them.
        if (profileName != null) compose.waitUntil(10_000) { largeTileImages() == 2 }
        return scenario
    }

    /** Focuses the search field, types [text] and lets the debounce pass. */
    private fun search(text: String) {
        // Clicking focuses the field before the text is typed.
        compose.onNode(hasSetTextAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        // 600 ms of looper time is longer than the half-second quiet that the second test
        // measures.
        idle(600)
    }

    private fun idle(ms: Long) {
        // Compose work settles first, then the main looper's clock moves ms forward so delayed
        // posts such as the debounce run.
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Images 280dp tall: the large tiles of the something-new and popular lists, once loaded. */
    private fun largeTileImages() =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image), useUnmergedTree = true)
            .fetchSemanticsNodes().count { it.boundsInRoot.height == 280 * it.layoutInfo.density.density }

    private fun bounds(text: String) = node(text).fetchSemanticsNode().boundsInRoot

    /**
     * Reads the follow state from the server rather than from the screen, via the user's
     * Subscriptions object.
     */
    private fun isFollowedByMe(me: String, id: Int) =
        get(me, "api/v1/user/get-data?userID=$id")["Subscriptions"].asJsonObject["IsFollowedByMe"].asBoolean

    @Test
    fun typingANameShowsUsersAndTagsAndCancelReturnsToTheMainScreen() {
        val alpha = TestBackend.register("Alpha$n", "${q}a@t.example")
        val beta = TestBackend.register("Beta$n", "${q}b@t.example")
        TestBackend.follow(alpha, beta)
        TestBackend.postSense(alpha, "Tagged #${q}tag")
        launchSearch(TestBackend.register("Ann")).use {
            // Padded with spaces and in upper case, the query must still find the lower-case tag
            // and names.
            search(" ${q.uppercase()} ")
            waitText("#${q}tag")
            waitText("Beta$n")
            // Exactly one Users heading means the user results section is drawn once.
            assertEquals(1, count("Users"))
            // Results come by name; the hints above them by followers, so Beta's username leads.
            // Waits for the layout to settle: the avatars and tiles around the lists load on their own.
            compose.waitUntil(10_000) { bounds("Alpha$n").top < bounds("Beta$n").top }
            compose.waitUntil(10_000) { bounds("${q}a").let { a -> bounds("${q}b").let { b -> a.top == b.top && b.left < a.left } } }

            // Clearing the field removes both result sections; Cancel then leaves search mode and
            // disappears itself.
            compose.onNode(hasSetTextAction()).performTextClearance()
            waitGone("Users")
            assertEquals(0, count("#${q}tag"))
            node("Cancel").performClick()
            waitText("Open")
            assertEquals(0, count("Cancel"))
        }
    }

    @Test
    fun theSearchWaitsForHalfASecondOfQuietAndAnUnknownNameShowsNoResults() {
        TestBackend.register("Delta$n", "${q}d@t.example")
        launchSearch(TestBackend.register("Ann")).use {
            // No user matches, so after a full second neither the Users nor the hashtags heading
            // may show.
            search("nobody$n")
            Thread.sleep(1000)
            compose.waitForIdle()
            assertEquals(0, count("Users"))
            assertEquals(0, count("hashtags"))

            compose.onNode(hasSetTextAction()).performTextClearance()
            // Two bursts 300 ms apart: the second keystroke restarts the wait, so 600 ms after the
            // first one there are still no results.
            compose.onNode(hasSetTextAction()).performTextInput("qz")
            idle(300)
            compose.onNode(hasSetTextAction()).performTextInput("$n")
            idle(300)
            // The real sleep lets network work finish, but the looper clock has moved only 300 ms
            // since the last keystroke, so Delta must still be absent.
            Thread.sleep(1000)
            compose.waitForIdle()
            assertEquals(0, count("Delta$n"))
            // Now 600 ms of quiet have passed since the last keystroke, so the search runs and
            // Delta appears.
            idle(300)
            waitText("Delta$n")
        }
    }

    @Test
    fun openingAUserFromTheResultsShowsTheirProfile() {
        TestBackend.register("Echo$n", "${q}e@t.example")
        launchSearch(TestBackend.register("Ann")).use {
            search(q)
            waitText("Echo$n")
            // Tapping the card opens the profile, recognised by its @username, and leaves search
            // mode, so Cancel is gone.
            node("Echo$n").performClick()
            waitText("@${q}e")
            assertEquals(0, count("Cancel"))
        }
    }

    @Test
    fun followAndUnfollowFromTheResults() {
        val me = TestBackend.register("Ann")
        val fox = TestBackend.register("Fox$n", "${q}f@t.example")
        val foxId = TestBackend.userId(fox)
        // Following Gil now lets a later search show an Unfollow button on Gil's card.
        TestBackend.follow(me, TestBackend.register("Gil$n", "gil$n@t.example"))
        // Fox follows me, but I don't follow Fox: the card offers Follow.
        TestBackend.follow(fox, me)
        launchSearch(me).use {
            search(q)
            waitText("Fox$n")
            node("Follow").performClick()
            // Polls the server so the button's request is checked, not just its label.
            compose.waitUntil(10_000) { isFollowedByMe(me, foxId) }
            node("Unfollow").performClick()
            compose.waitUntil(10_000) { !isFollowedByMe(me, foxId) }
            waitText("Follow")
            // Another search puts Gil, whom I follow, in Fox's row: the row shows Gil's state.
            compose.onNode(hasSetTextAction()).performTextReplacement("Gil$n")
            idle(600)
            waitText("Gil$n")
            waitGone("Fox$n")
            waitText("Unfollow")
        }
    }

    @Test
    fun somethingNewOpensItsFeed() {
        TestBackend.postSense(TestBackend.register("Gus$n"), "Fresh $n")
        // With a profile name, launchSearch visits the profile and waits for both large tiles
        // before Open is tapped.
        launchSearch(TestBackend.register("Ivy$n"), "Ivy$n").use {
            node("Open").performClick()
            // The opened feed holds Gus's fresh sense together with its author.
            waitText("Fresh $n")
            waitText("Gus$n")
        }
    }

    @Test
    fun popularTilesOpenThePopularFeedAtTheirPage() {
        val hal = TestBackend.register("Hal$n")
        val top = TestBackend.postSense(hal, "Top $n")
        val second = TestBackend.postSense(hal, "Second $n")
        // Twelve and eleven comments give the two senses different popularity; the expected order
        // is still read from the server's popular feed below.
        repeat(12) { TestBackend.post(hal, "api/v1/senses/add-comment", "senseID" to "$top", "text" to "c") }
        repeat(11) { TestBackend.post(hal, "api/v1/senses/add-comment", "senseID" to "$second", "text" to "c") }
        val me = TestBackend.register("Ann")
        // Texts of the popular feed in the server's order; the assertions index into this list,
        // not into Top and Second.
        val popular = get(me, "api/v1/feed/get-popular-feed")["Senses"].asJsonArray.map { it.asJsonObject["Text"].asString }
        launchSearch(me, "Ann").use {
            val list = compose.onNode(hasScrollAction())
            // Scrolls to item 6 so the popular grid is composed on screen.
            list.performScrollToIndex(6)
            // Tile 1 is the first small (86dp tall) tile of the popular grid.
            val tiles = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))
            // Same pixel check as largeTileImages: at density 2.0 a small 86dp tile is 172 px
            // tall.
            val index = tiles.fetchSemanticsNodes().indexOfFirst {
                it.boundsInRoot.height == 86 * it.layoutInfo.density.density
            }
            tiles[index].performClick()
            // The feed opens at the tapped tile's sense, so popular[1] shows and popular[0], the
            // sense before it, does not.
            waitText(popular[1])
            assertEquals(0, count(popular[0]))
        }
    }

    @Test
    fun aTagFromTheResultsOpensItsFeed() {
        // Ivy's sense carries the tag that the search will surface.
        TestBackend.postSense(TestBackend.register("Ivy$n"), "Look #${q}tag")
        launchSearch(TestBackend.register("Ann")).use {
            search(q)
            waitText("#${q}tag")
            node("#${q}tag").performClick()
            waitText("Look #${q}tag")
            waitText("Ivy$n")
        }
    }

    @Test
    fun bookmarksOpenTheBookmarksScreenAndABookmarkedSense() {
        val saved = TestBackend.postSense(TestBackend.register("Jon$n"), "Saved $n")
        val me = TestBackend.register("Ann")
        TestBackend.post(me, "api/v1/senses/add-to-bookmark", "senseID" to "$saved")
        launchSearch(me).use {
            // Item 4 of the scrolling list holds the bookmarks row.
            compose.onNode(hasScrollAction()).performScrollToIndex(4)
            waitText("View bookmarks")
            // Clicks the last node with this text, counted just before the click.
            node("View bookmarks", count("View bookmarks") - 1).performClick()
            waitText("Bookmarks")
            // The first clickable item inside a scrolling container on the bookmarks screen is the
            // only bookmark, Jon's sense.
            compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[0].performClick()
            waitText("Saved $n")
            waitText("Jon$n")
        }
    }
}
