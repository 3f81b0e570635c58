/*
 * Drives the app's home section end to end under Robolectric. Each test registers users and posts
 * senses on TestBackend, signs one user in, launches MainActivity and acts on the Compose tree by
 * touch. It then checks both what the screen shows and what the server returns when asked
 * directly. The helpers poll the semantics tree for up to ten seconds, tap only nodes that are
 * displayed, pick the on-screen copy of a card the pager keeps composed, and reach the vertical
 * pager. recordRequests hooks the app's own OkHttp client so that statsSent can count the stats
 * posts made for each sense.
 */
package com.android.senses.home

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.di.NetworkModule
import com.android.senses.domain.models.feed.Senses
import com.android.senses.waitForQuiet
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import com.google.gson.JsonParser
import dagger.hilt.internal.GeneratedComponentManagerHolder
import okhttp3.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home section: feeds, reactions, comments, the dots menu and video, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new instance for every test, so each test gets its own nanosecond tag; a
     * waited-for text then matches only what that test posted.
     */
    private val tag = "t${System.nanoTime()}"

    @Before
    fun setUp() {
        // Runs before every test body, so each test's register and post calls, and the app it
        // launches, come after the backend has been pointed at and set online.
        TestBackend.baseUrl()
        TestBackend.online()
    }

    /**
     * Reads one sense as the cookie's user sees it; tests read fields such as Likes, HasLike and
     * HasBookmark from it to confirm that a tap reached the server.
     */
    private fun sense(cookie: String, id: Int) = JsonParser.parseString(TestBackend.get(cookie, "api/v1/senses/get-sense?senseID=$id")).asJsonObject
    /**
     * The server's comment list for a sense, one JSON object per comment, with fields such as
     * Text, ID and ParentID.
     */
    private fun comments(cookie: String, id: Int) =
        JsonParser.parseString(TestBackend.get(cookie, "api/v1/senses/get-comments?senseID=$id")).asJsonArray.map { it.asJsonObject }

    /** A fresh user, signed in as a past login leaves it: the session cookie and the user row. */
    private fun signIn(name: String): String = TestBackend.register(name).also { TestBackend.signIn(it) }

    /**
     * Uses the unmerged tree so texts inside merged cards count as separate nodes; it returns 0
     * rather than failing when nothing matches, which lets waitFor poll on it.
     */
    private fun count(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size
    /**
     * substring = true, so a node whose text merely contains the given text counts too.
     */
    private fun waitText(text: String) = waitFor { count(hasText(text, substring = true)) > 0 }
    private fun waitGone(text: String) = waitFor { count(hasText(text, substring = true)) == 0 }
    /** Taps by touch where the control is drawn: one that is off screen or covered misses. */
    private fun SemanticsNodeInteraction.tap() = assertIsDisplayed().performClick()
    /**
     * Asserts display first, as tap does, then long-presses by touch; the comment tests use it to
     * open a comment's Reply, Edit and Delete menu.
     */
    private fun SemanticsNodeInteraction.longTap() = assertIsDisplayed().performTouchInput { longClick() }
    /** Taps the scrim above the open comment sheet, which closes it. */
    private fun closeSheet() = desc("Close sheet").performTouchInput { click(Offset(centerX, 20f)) }
    /** Taps the comment field and types [t] into it. */
    private fun type(t: String) = compose.onNode(hasSetTextAction()).tap().performTextInput(t)
    private fun desc(d: String) = compose.onNodeWithContentDescription(d)
    private fun text(t: String) = compose.onNodeWithText(t)
    /**
     * compose.waitUntil re-runs the condition until it holds or 10 000 ms pass, and throws on
     * timeout, so each wait is also an assertion.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { condition() }
    /** A node showing exactly [t] as (part of) its text, not as an editable field's content. */
    private fun shown(t: String) = SemanticsMatcher("shows $t") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
    /** The node of the card on screen (the pager keeps a focused card composed off screen). */
    private fun onScreen(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val all = compose.onAllNodes(matcher)
        // Takes the first match that isDisplayed; first() throws when none is displayed, so
        // callers wait for the card's text before using it.
        return all[all.fetchSemanticsNodes().indices.first { all[it].isDisplayed() }]
    }
    private fun dots() = onScreen(hasContentDescription("dots menu"))
    /**
     * Index 0 of the nodes with a vertical scroll range; the tests treat it as the home feed's
     * pager when they swipe or scroll to an index.
     */
    private fun pager() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]
    /**
     * use closes the scenario when the block returns or throws, so every test ends with its
     * activity torn down.
     */
    private fun launch(block: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use(block)

    @Test
    fun homeFeedShowsNewestFirstPagesLoadsMoreAndRefreshes() {
        val bob = TestBackend.register("Bob")
        // 33 senses is more than the 30-sense first page. ids[31] is the id of the 32nd post, F32.
        val ids = (1..33).map { TestBackend.postSense(bob, "F$it $tag") }
        signIn("Ann")
        // Hooked before launch so the app's stats requests are recorded from the first card on.
        val requests = recordRequests()
        launch {
            waitText("F33 $tag")
            // A swipe up moves to the next, older sense.
            pager().performTouchInput { swipeUp() }
            waitText("F32 $tag")
            // F33's stat is answered and F32's has started before the feed goes back.
            compose.waitForQuiet()
            pager().performScrollToIndex(0)
            // F32's view was counted when the feed went back to F33, once; the refresh sends it no second time.
            compose.waitForQuiet()
            // Exactly one stats request carries F32's id after the feed returned to the top.
            assertEquals(1, statsSent(requests, ids[31]))
            TestBackend.postSense(bob, "Fresh $tag")
            // A swipe down at index 0 refreshes the feed, which brings in the sense posted just
            // before.
            pager().performTouchInput { swipeDown() }
            waitText("Fresh $tag")
            compose.waitForQuiet()
            // The refresh left F32's count at one.
            assertEquals(1, statsSent(requests, ids[31]))
            // The first page holds 30 senses; nearing its end loads the next one.
            pager().performScrollToIndex(29)
            // After the refresh the feed is Fresh at 0 and F33 down to F1 at 1 to 33, so index 33
            // is F1. It is out of range until the second page arrives, so the failing scroll is
            // retried inside waitFor.
            waitFor { runCatching { pager().performScrollToIndex(33) }.isSuccess }
            waitText("F1 $tag")
        }
    }

    @Test
    fun subscriptionsFeedGroupsAnAuthorsSensesAndOpensAnotherOfTheGroup() {
        val bob = TestBackend.register("Bob")
        val bobId = TestBackend.userId(bob)
        for (i in 1..3) TestBackend.postSense(bob, "G$i $tag")
        val ann = signIn("Ann")
        // The follow is made through the API so that the subscriptions feed has this author's
        // senses in it.
        TestBackend.post(ann, "api/v1/user/follow", "userID" to "$bobId")
        launch {
            waitText("G3 $tag")
            // Once the subscriptions have loaded, a leftward swipe on the home feed opens them.
            waitFor { count(SemanticsMatcher("two pages") { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.maxValue?.invoke() == 411f }) > 0 }
            // A swipe left moves to the subscriptions page.
            pager().performTouchInput { swipeLeft() }
            waitFor { count(hasContentDescription("open group icon")) > 0 }
            // Dragged right by touch, the strip opens; the reactions stay.
            onScreen(hasContentDescription("open group icon")).performTouchInput { down(center); repeat(20) { moveBy(Offset(10f, 0f)) }; up() }
            // Moving past 150 from the left edge is the sign that the strip has opened under the
            // drag.
            waitFor { onScreen(hasContentDescription("open group icon")).fetchSemanticsNode().boundsInRoot.left > 150f }
            onScreen(hasContentDescription("like")).assertIsDisplayed()
            // The group's other senses are the thumbnails beside the selected one.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("open group icon")) and
                !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)) and
                !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)) and
                !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)), useUnmergedTree = true)[0].tap()
            // The tapped thumbnail must open G2 in place of the selected G3.
            waitText("G2 $tag")
        }
    }

    @Test
    fun aSenseAsTheAppReadsItCanBeSerialized() {
        val bob = TestBackend.register("Bob")
        // The raw JSON of a freshly posted sense, exactly as the server returns it.
        val json = TestBackend.get(bob, "api/v1/senses/get-sense?senseID=${TestBackend.postSense(bob, "Kept $tag")}")
        // Parsed with the app's own Gson setup into Senses and written through Java serialization;
        // the test fails if writeObject throws because some part of the model cannot be
        // serialized.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(NetworkModule.provideGson().fromJson(json, Senses::class.java))
    }

    @Test
    fun likeAndUnlikeUpdateTheCountAndTheServer() {
        val bob = TestBackend.register("Bob")
        val id = TestBackend.postSense(bob, "Like me $tag")
        val ann = signIn("Ann")
        launch {
            waitText("Like me $tag")
            desc("like").tap()
            // shown matches the whole text, so only the like count reading exactly 1 counts, and
            // not a tag that contains the digit.
            waitFor { count(shown("1")) == 1 }
            // The server's count must follow the tap.
            waitFor { sense(ann, id)["Likes"].asInt == 1 }
            assertTrue(sense(ann, id)["HasLike"].asBoolean)
            desc("like").tap()
            waitFor { sense(ann, id)["Likes"].asInt == 0 }
            // Exact-text matching again: two nodes read 0 once the unlike has gone through.
            assertEquals(2, count(shown("0")))
        }
    }

    @Test
    fun commentsAreAddedRepliedEditedAndDeletedButAnEmptyOneIsNotSent() {
        val bob = TestBackend.register("Bob")
        val id = TestBackend.postSense(bob, "Talk $tag")
        // The first comment is made through the API before launch, so the sheet opens with one
        // comment to long-press.
        TestBackend.post(bob, "api/v1/senses/add-comment", "senseID" to "$id", "text" to "Bob says hi")
        val ann = signIn("Ann")
        launch {
            waitText("Talk $tag")
            desc("comments").tap()
            waitText("Bob says hi")
            // The send button is found by this content description. The tap on it just below comes
            // while the field is still empty.
            val send = desc("search icon")
            send.tap()
            type("Nice one")
            send.tap()
            waitFor { comments(ann, id).any { it["Text"].asString == "Nice one" } }
            // Two comments on the server, the preloaded one and Nice one, show that the empty send
            // added nothing.
            assertEquals(2, comments(ann, id).size)

            // Another user's comment offers Reply.
            compose.onNode(shown("Bob says hi")).longTap()
            text("Reply").tap()
            type("Thanks Bob")
            send.tap()
            // The preloaded comment's server ID, so the reply can be matched through its ParentID.
            val bobsId = comments(ann, id).first { it["Text"].asString == "Bob says hi" }["ID"].asInt
            waitFor { comments(ann, id).any { it["Text"].asString == "Thanks Bob" && it["ParentID"].asInt == bobsId } }

            // The reply reloads the thread now and 500 ms later, and either answer may come last and
            // drop the reply. Once both have answered, the sheet is opened again and loads it once.
            compose.mainClock.advanceTimeBy(600)
            compose.waitForQuiet()
            // Closing and reopening through the on-screen card's comments button makes the sheet
            // load the thread afresh.
            closeSheet()
            onScreen(hasContentDescription("comments")).tap()
            waitFor { count(shown("Thanks Bob")) > 0 }
            // The own reply offers Edit and Delete.
            compose.onNode(shown("Thanks Bob")).longTap()
            text("Edit").tap()
            // The server is expected to hold Thanks Bob edited, so Edit must leave the old text in
            // the field and the typed text is appended to it.
            type(" edited")
            send.tap()
            waitFor { comments(ann, id).any { it["Text"].asString == "Thanks Bob edited" } }
            waitFor { count(shown("Thanks Bob edited")) > 0 }
            compose.onNode(shown("Thanks Bob edited")).longTap()
            text("Delete").tap()
            // The delete is checked on the server first and then on screen.
            waitFor { comments(ann, id).none { it["Text"].asString == "Thanks Bob edited" } }
            waitFor { count(shown("Thanks Bob edited")) == 0 }
        }
    }

    @Test
    fun onlyTheSensesAuthorMayDeleteOthersComments() {
        val bob = TestBackend.register("Bob")
        val carl = TestBackend.register("Carl")
        val bobs = TestBackend.postSense(bob, "Bobs $tag")
        TestBackend.post(carl, "api/v1/senses/add-comment", "senseID" to "$bobs", "text" to "Carl was here")
        val ann = signIn("Ann")
        // The signed-in user's own sense is posted last, so it is the newest and the feed opens on
        // it.
        val anns = TestBackend.postSense(ann, "Anns $tag")
        TestBackend.post(bob, "api/v1/senses/add-comment", "senseID" to "$anns", "text" to "Bob was here")
        launch {
            waitText("Anns $tag")
            desc("comments").tap()
            waitText("Bob was here")
            compose.onNode(shown("Bob was here")).longTap()
            // On a comment written by someone else under one's own sense, the menu offers both
            // Reply and Delete.
            text("Reply").assertExists()
            text("Delete").tap()
            // The list becomes empty because the only comment was deleted.
            waitFor { comments(ann, anns).isEmpty() }
            closeSheet()
            // Index 1 is the other author's sense, the next after the newer own one.
            pager().performScrollToIndex(1)
            waitText("Bobs $tag")
            onScreen(hasContentDescription("comments")).tap()
            waitText("Carl was here")
            // The open sheet's copy (a card kept composed above places its hidden sheet here too).
            compose.onNode(shown("Carl was here") and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))).longTap()
            waitText("Reply")
            // On someone else's sense a third user's comment offers Reply but no Delete.
            assertEquals(0, count(hasText("Delete")))
        }
    }

    @Test
    fun bookmarkAndUnbookmarkFromTheDotsMenu() {
        val bob = TestBackend.register("Bob")
        val id = TestBackend.postSense(bob, "Keep $tag")
        val ann = signIn("Ann")
        launch {
            waitText("Keep $tag")
            dots().tap()
            desc("bookmark icon").tap()
            // The server's HasBookmark flag confirms the first tap.
            waitFor { sense(ann, id)["HasBookmark"].asBoolean }
            // Closed and opened again, the menu knows the sense is bookmarked.
            dots().tap()
            dots().tap()
            // The same icon now removes the bookmark, so the flag has to go back to false.
            desc("bookmark icon").tap()
            waitFor { !sense(ann, id)["HasBookmark"].asBoolean }
        }
    }

    @Test
    fun followAndUnfollowTheAuthorFromTheDescription() {
        val bob = TestBackend.register("Bob")
        val bobId = TestBackend.userId(bob)
        TestBackend.postSense(bob, "Follow me $tag")
        val ann = signIn("Ann")
        // Reads the author's data as the signed-in user sees it; the flag under Subscriptions
        // tells whether that user follows the author.
        fun following() = JsonParser.parseString(TestBackend.get(ann, "api/v1/user/get-data?userID=$bobId")).asJsonObject["Subscriptions"].asJsonObject["IsFollowedByMe"].asBoolean
        launch {
            waitText("Follow me $tag")
            // Tapping the sense's own text brings up the Follow button tapped next.
            text("Follow me $tag").tap()
            text("Follow").tap()
            waitFor { following() }
            text("Unfollow").tap()
            waitFor { !following() }
            // After the unfollow the button reads Follow again.
            text("Follow").assertExists()
        }
    }

    @Test
    fun dotsMenuCopiesTheLinkHidesOnlyThatSenseAndReports() {
        val bob = TestBackend.register("Bob")
        // Four senses, newest first, so the feed opens on H3 and two swipes reach H1.
        TestBackend.postSense(bob, "H0 $tag")
        val h1 = TestBackend.postSense(bob, "H1 $tag")
        TestBackend.postSense(bob, "H2 $tag")
        TestBackend.postSense(bob, "H3 $tag")
        signIn("Ann")
        launch {
            waitText("H3 $tag")
            pager().performTouchInput { swipeUp() }
            waitText("H2 $tag")
            pager().performTouchInput { swipeUp() }
            waitText("H1 $tag")
            dots().tap()
            text("Share").tap()
            // The !! fail the test if Share put nothing on the clipboard.
            val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            // The copied link ends in h1, the id of the card on screen, not in the id of the first
            // card.
            assertEquals("https://app.example/sense/$h1", clip.getItemAt(0).text.toString())
            // A short feed keeps asking for a next page, and a page answered while a sense is
            // hidden posts the list as it was before; the hides wait until the feed's calls rest.
            compose.waitForQuiet()
            desc("Hide").tap()
            // The feed starts again at its top, with only H1 gone.
            waitGone("H1 $tag")
            // With H1 hidden the feed is H3, H2, H0, so index 2 is H0 and index 1 is H2.
            pager().performScrollToIndex(2)
            waitText("H0 $tag")
            pager().performScrollToIndex(1)
            waitText("H2 $tag")
            // A report closes the menus and hides the sense here; there is no report endpoint.
            dots().tap()
            desc("Report a sense").tap()
            compose.waitForQuiet()
            text("Spam").tap()
            waitGone("H2 $tag")
            // No Spam option is left in the tree, which shows the report closed both menus.
            assertEquals(0, count(hasText("Spam")))
            // After H2 is reported only H3 and H0 remain, so index 1 is now H0.
            pager().performScrollToIndex(1)
            waitText("H0 $tag")
        }
    }

    @Test
    fun ownSenseIsDeletedFromTheProfileFeedAfterConfirming() {
        val ann = signIn("Ann")
        val id = TestBackend.postSense(ann, "Mine $tag")
        launch {
            waitText("Mine $tag")
            // In the home feed the own sense has no delete.
            dots().tap()
            // The own sense's dots menu in the home feed lists no Delete.
            assertEquals(0, count(hasText("Delete")))
            // The last clickable sibling of the Home tab, the bar's final tab, leads to the
            // profile grid.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Home"))).onLast().tap()
            waitFor { count(hasContentDescription("image icon")) > 0 }
            // The clickable image icon is the grid item for the own sense.
            compose.onNode(hasContentDescription("image icon") and hasClickAction()).tap()
            waitText("Mine $tag")
            dots().tap()
            text("Delete").tap()
            // The confirmation prompt has to be tapped before the delete is sent.
            text("Are you sure?").tap()
            // Once the sense is deleted, the server answers a read of it with a no such sense
            // message.
            waitFor { TestBackend.get(ann, "api/v1/senses/get-sense?senseID=$id").contains("no such sense") }
            waitGone("Mine $tag")
        }
    }

    /** Records the requests of the app's own HTTP client (the stub server's stats are not reachable). */
    private fun recordRequests(): List<Request> {
        // Synchronized because OkHttp asks the factory on whichever thread creates a call, while
        // the test reads the list from its own thread.
        val seen = java.util.Collections.synchronizedList(mutableListOf<Request>())
        // The application context is the Hilt application, which holds the generated singleton
        // component.
        val component = (context as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        // Reflection reads the component's private provider field for the client.
        val provider = component.javaClass.getDeclaredField("provideOkHttpClientProvider").apply { isAccessible = true }
        // The provider hands out the OkHttpClient the component supplies for the app's calls.
        val client = (provider.get(component) as javax.inject.Provider<*>).get() as OkHttpClient
        // Overwrites the client's eventListenerFactory by reflection. OkHttp asks that factory
        // once for each new Call, so from here on every request the app starts is added to seen.
        OkHttpClient::class.java.getDeclaredField("eventListenerFactory").apply { isAccessible = true }
            .set(client, EventListener.Factory { call -> seen.add(call.request()); EventListener.NONE })
        // Returns the live list, which keeps growing as the app sends requests.
        return seen
    }

    /**
     * Counts the recorded requests whose path ends in feed-actions-stats and whose form body has
     * senseID equal to the given id; with recorded ids 5, 7 and 5, statsSent for 5 is 2. The cast
     * expects those requests to carry a FormBody.
     */
    private fun statsSent(requests: List<Request>, senseId: Int) = requests.count { r ->
        r.url.encodedPath.endsWith("feed-actions-stats") && (r.body as FormBody).let { b ->
            (0 until b.size).any { b.name(it) == "senseID" && b.value(it) == "$senseId" }
        }
    }

    /**
     * A depth-first search of the view tree that returns the first PlayerView found, or null when
     * there is none.
     */
    private fun playerView(root: View): PlayerView? = root as? PlayerView
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test
    fun videoPlaysPausesAndMutesAndViewStatsAreSent() {
        val bob = TestBackend.register("Bob")
        TestBackend.postSense(bob, "Photo $tag")
        // The video is posted after the photo, so it is the newest and opens first.
        val video = TestBackend.postSense(bob, "Video $tag", video = true)
        signIn("Ann")
        val requests = recordRequests()
        launch { scenario ->
            waitText("Video $tag")
            // Takes the decor view through onActivity, then searches it for the PlayerView. The !!
            // fail the test if there is no player view or no player attached.
            fun player() = playerView(compose.run { var v: View? = null; scenario.onActivity { v = it.window.decorView }; v!! })!!.player!!
            // The video starts playing on its own, muted at volume 0.
            assertTrue(player().playWhenReady)
            assertEquals(0f, player().volume)
            // The player's own buttons (no descriptions): play/pause at the start, volume at the end.
            val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange) and !SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy)))
            // The first button is play/pause, so this tap pauses the video.
            buttons[0].tap()
            assertFalse(player().playWhenReady)
            // A like redraws the card; the pause stays.
            desc("like").tap()
            waitFor { count(shown("1")) == 1 }
            assertFalse(player().playWhenReady)
            // The second button is volume, so this tap unmutes to 1.
            buttons[1].tap()
            assertEquals(1f, player().volume)
            buttons[0].tap()
            buttons[1].tap()
            // A second tap on each button restores the starting state: playing and muted.
            assertTrue(player().playWhenReady)
            assertEquals(0f, player().volume)
            // Swiping on to the photo leaves the video, and the test then waits for a stats
            // request carrying the video's id.
            pager().performTouchInput { swipeUp() }
            waitText("Photo $tag")
            waitFor { statsSent(requests, video) > 0 }
        }
    }
}
