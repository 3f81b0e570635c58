/*
 * Tests the profile screens: the own profile and its Room copy, the grid of senses and its paging,
 * follower and following lists, other users' profiles, following, sharing and the offline view.
 * Each test sets up users, follows and senses through TestBackend, then launch signs in,
 * optionally with a Room row, and starts MainActivity. openProfile and openFollowerHost bring the
 * test to a profile through the bottom bar and the followers list. Checks poll the Compose tree
 * through countText and waitFor, and the server through data. Each scenario is closed by use.
 */
package com.android.senses.profile

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.countText
import com.android.senses.waitFor
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.di.RoomModule
import com.android.senses.domain.models.userdata.info.UserData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each access asks ApplicationProvider again instead of keeping a context from
     * when the test object was built.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        TestBackend.online()
    }

    /**
     * With no userId this returns the caller's own data; otherwise it returns another user's data
     * as the caller sees it. JSONObject lets tests reach nested fields such as Subscriptions.
     */
    private fun data(cookie: String, userId: Int? = null) = JSONObject(TestBackend.get(cookie,
        if (userId == null) "api/v1/user/get-my-data" else "api/v1/user/get-data?userID=$userId"))

    private fun username(cookie: String) = data(cookie).getString("Username")

    /** Starts the app signed in as [cookie]; [user] is the Room row a past login left (the server's data when null). */
    private fun launch(cookie: String, user: UserData? = null): ActivityScenario<MainActivity> {
        // Signing in before the launch means the app starts with the session, and with the given
        // Room row if there is one, already in place.
        TestBackend.signIn(cookie, user)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun has(text: String) = compose.countText(text) > 0

    private fun waitText(text: String) = compose.waitFor(text) { has(text) }
    /**
     * Takes the first match in tree order; a text such as 1 can show up more than once on a
     * profile.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
    private fun icons(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)

    /** The bottom bar's "Profile" tab: the last of the four icons while Home is selected. */
    private fun openProfile(name: String) {
        waitText("Home")
        // The wait for Home above means the bar is composed before it is indexed into.
        icons("icon")[3].performClick()
        waitText(name)
    }

    /**
     * Null when nothing has been copied, which the dots-menu test checks before tapping Share.
     */
    private fun clipboard() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    // ---- jobs

    @Test
    fun ownProfileShowsTheServersDataAndUpdatesTheRoomCopy() {
        val me = TestBackend.register("Fresh Ann")
        // The cached row holds the server's data with a different Name. Seeing Fresh Ann on screen
        // therefore shows that the server data won over the Room copy.
        val cached = Gson().fromJson(data(me).put("Name", "Cached Ann").toString(), UserData::class.java)
        val db = RoomModule().provideAppDatabase(context)
        // A repository of its own over the app's database, used to read the row the app updates.
        val repository = DatabaseRepositoryImpl(RoomModule().provideAppDAO(db))
        // A new follower makes the followers count 1, which the test waits for on screen.
        TestBackend.post(TestBackend.register("Fan"), "api/v1/user/follow", "userID" to cached.id.toString())
        launch(me, cached).use {
            openProfile("Fresh Ann")
            waitText("@" + cached.username)
            waitText("1")   // followers
            waitText("Settings")
            // Waits until the Room row's name matches the server's name; the database is closed
            // only after the scenario has ended.
            compose.waitFor("the cached row updated") { runBlocking { repository.getUser()?.name } == "Fresh Ann" }
        }
        db.close()
    }

    @Test
    fun ownSensesGridLoadsTheNextPageAtItsEnd() {
        val me = TestBackend.register("Pager")
        val oldest = TestBackend.postSense(me, "oldest")
        // 31 senses in total, one more than a first page. Only the oldest receives likes, three of
        // them, so a 3 appears only once the next page loads.
        repeat(30) { TestBackend.postSense(me, "sense $it") }
        repeat(3) { TestBackend.post(TestBackend.register("Liker"), "api/v1/senses/like", "senseID" to oldest.toString()) }
        launch(me).use {
            openProfile("Pager")
            compose.waitFor("the first page") { icons("image icon").fetchSemanticsNodes().isNotEmpty() }
            val grid = compose.onNode(hasScrollToIndexAction(), useUnmergedTree = true)
            // Header, 30 senses of the first page, spacer: reaching the 30th asks for the next page.
            grid.performScrollToIndex(30)
            compose.waitFor("the 31st sense") {
                // This scroll fails until the next page has added items, so runCatching keeps the
                // wait polling; the test passes when the oldest sense's count of 3 shows.
                runCatching { grid.performScrollToIndex(32) }
                has("3")
            }
        }
    }

    @Test
    fun tappingOneOfYourSensesOpensItFullScreen() {
        val me = TestBackend.register("Opener")
        val tag = "t${System.nanoTime()}"
        TestBackend.postSense(me, "older $tag")
        TestBackend.postSense(me, "newer $tag")
        launch(me).use {
            openProfile("Opener")
            compose.waitFor("two grid items") { icons("image icon").fetchSemanticsNodes().size == 2 }
            // Newest first, so item 1 is the older sense; tapping it opens the Feed screen.
            icons("image icon")[1].performClick()
            waitText("Feed")
            // runCatching turns a failed display assertion into false, so the wait keeps going
            // until the sense is actually on screen.
            compose.waitFor("the older sense") { runCatching { compose.onAllNodesWithText("older $tag", substring = true, useUnmergedTree = true)[0].assertIsDisplayed() }.isSuccess }
        }
    }

    @Test
    fun followersListShowsWhoFollowsYou() {
        val me = TestBackend.register("Star")
        val fan = TestBackend.register("Fan Bea")
        TestBackend.follow(fan, me)
        launch(me).use {
            openProfile("Star")
            waitText("1")
            // Tapping the followers count opens the list of followers.
            click("1")
            waitText("Followers")
            waitText("Fan Bea")
            waitText(username(fan))
            // Following back from the row reaches the server.
            click("Follow")
            // Following back from the list row must show up on the server as IsFollowedByMe.
            compose.waitFor("the follow on the server") { data(me, TestBackend.userId(fan)).getJSONObject("Subscriptions").getBoolean("IsFollowedByMe") }
        }
    }

    @Test
    fun followingsListShowsWhomYouFollow() {
        val me = TestBackend.register("Reader")
        val a = TestBackend.register("Writer Cid")
        val b = TestBackend.register("Writer Dee")
        // Two follows make the followings count read 2.
        TestBackend.follow(me, a); TestBackend.follow(me, b)
        launch(me).use {
            openProfile("Reader")
            waitText("2")
            click("2")
            waitText("Following")
            waitText("Writer Cid")
            waitText("Writer Dee")
        }
    }

    /** Opens the profile of the only follower of [me] from the followers list. */
    private fun openFollowerHost(meName: String, followerName: String) {
        openProfile(meName)
        // The own followers count is 1, the one user this helper expects.
        waitText("1")
        click("1")
        waitText(followerName)
        click(followerName)
    }

    @Test
    fun anotherUsersProfileShowsTheirDataAndSenses() {
        val me = TestBackend.register("Host Viewer")
        val bob = TestBackend.register("Bob Host")
        TestBackend.postSense(bob, "bob's")
        // A single like from a fresh user puts a 1 on that grid item.
        TestBackend.post(TestBackend.register("Liker"), "api/v1/senses/like", "senseID" to TestBackend.postSense(bob, "liked").toString())
        TestBackend.follow(bob, me)
        launch(me).use {
            openFollowerHost("Host Viewer", "Bob Host")
            waitText("@" + username(bob))
            waitText("Follow")
            compose.waitFor("bob's two senses") { icons("image icon").fetchSemanticsNodes().size == 2 }
            waitText("1")   // the liked sense; Bob follows one user
        }
    }

    @Test
    fun anotherUsersFollowersAndFollowings() {
        val me = TestBackend.register("Lister")
        val bob = TestBackend.register("Bob Lists")
        TestBackend.follow(TestBackend.register("Fan Eve"), bob)
        TestBackend.follow(TestBackend.register("Fan Fay"), bob)
        TestBackend.follow(bob, me)
        TestBackend.follow(bob, TestBackend.register("Idol Gus"))
        // The other user gets two followers and four followings, the viewer and three more, so the
        // counts are 2 and 4.
        TestBackend.follow(bob, TestBackend.register("Idol Hal"))
        TestBackend.follow(bob, TestBackend.register("Idol Ivy"))
        launch(me).use {
            openFollowerHost("Lister", "Bob Lists")
            waitText("2")
            click("2")
            waitText("Fan Eve")
            waitText("Fan Fay")
            // Back leaves the followers list for that user's profile, whose name is tapped to
            // return to the list screen.
            icons("Go back")[0].performClick()
            waitText("Bob Lists")
            click("Bob Lists")
            waitText("4")
            click("4")
            waitText("Idol Gus")
            waitText("Idol Ivy")
            // The viewer appears among the other user's four followings.
            waitText("Lister")
        }
    }

    @Test
    fun followAndUnfollowAnotherUser() {
        val me = TestBackend.register("Follower")
        val bob = TestBackend.register("Bob Followed")
        TestBackend.follow(bob, me)
        // A local function, so each poll fetches fresh data from the server.
        fun followers() = data(me, TestBackend.userId(bob)).getJSONObject("Subscriptions")
        launch(me).use {
            openFollowerHost("Follower", "Bob Followed")
            waitText("Follow")
            click("Follow")
            // Both the count and the flag have to change.
            compose.waitFor("the follow on the server") { followers().getInt("Followers") == 1 && followers().getBoolean("IsFollowedByMe") }
            waitText("Unfollow")
            click("Unfollow")
            compose.waitFor("the unfollow on the server") { followers().getInt("Followers") == 0 && !followers().getBoolean("IsFollowedByMe") }
            waitText("Follow")
        }
    }

    @Test
    fun shareCopiesTheLinkToYourUsername() {
        val me = TestBackend.register("Sharer")
        launch(me).use {
            openProfile("Sharer")
            // On the own profile the first profile actions icon copies the link directly, with no
            // menu in between.
            icons("profile actions")[0].performClick()
            compose.waitFor("the link on the clipboard") { clipboard()?.endsWith("/user/" + username(me)) == true }
        }
    }

    @Test
    fun aHostsFollowerOpensAsAnotherHostAndBackReturnsThroughTheList() {
        val me = TestBackend.register("Visitor")
        val bob = TestBackend.register("Bob Middle")
        val cid = TestBackend.register("Cid Far")
        TestBackend.postSense(cid, "cid's 1"); TestBackend.postSense(cid, "cid's 2")
        TestBackend.postSense(bob, "bob's")
        // The host follows the viewer and a third user follows the host, so the host's followers
        // list leads on to that third user.
        TestBackend.follow(bob, me); TestBackend.follow(cid, bob)
        launch(me).use {
            openFollowerHost("Visitor", "Bob Middle")
            compose.waitFor("bob's sense") { icons("image icon").fetchSemanticsNodes().size == 1 }
            waitText("1")   // Bob's counts have loaded
            click("1")   // Bob's followers: Cid
            waitText("Cid Far")
            click("Cid Far")
            waitText("@" + username(cid))
            compose.waitFor("cid's senses") { icons("image icon").fetchSemanticsNodes().size == 2 }
            // Back returns to Bob's followers, then to Bob's own profile, with only his sense.
            icons("Go back")[0].performClick()
            waitText("Post Followers")
            waitText("Cid Far")
            icons("Go back")[0].performClick()
            waitText("@" + username(bob))
            compose.waitForIdle()
            // After waitForIdle the grid holds exactly the host's one sense, with none of the
            // other user's two senses left over.
            assertEquals(1, icons("image icon").fetchSemanticsNodes().size)
        }
    }

    // ---- rules the jobs rest on

    @Test
    fun offlineTheProfileShowsTheUserKeptInRoom() {
        val me = TestBackend.register("Online Name")
        val cached = Gson().fromJson(data(me).put("Name", "Offline Name").toString(), UserData::class.java)
        // The backend goes offline before launch, so the profile can show only the Room row.
        TestBackend.online(false)
        launch(me, cached).use {
            openProfile("Offline Name")
            assertEquals(false, has("Online Name"))
        }
    }

    @Test
    fun anotherUsersLinkIsSharedFromTheDotsMenu() {
        val me = TestBackend.register("Dots")
        val bob = TestBackend.register("Bob Shared")
        TestBackend.follow(bob, me)
        launch(me).use {
            openFollowerHost("Dots", "Bob Shared")
            waitText("Follow")
            icons("profile actions")[0].performClick()
            waitText("Share")
            // Opening the menu copies nothing; only Share does.
            assertEquals(null, clipboard())
            click("Share")
            compose.waitFor("the link on the clipboard") { clipboard()?.endsWith("/user/" + username(bob)) == true }
        }
    }

    @Test
    fun backFromAHostReturnsToTheListAndYourOwnRowOpensYourProfile() {
        val me = TestBackend.register("Walker")
        val bob = TestBackend.register("Bob First")
        val cid = TestBackend.register("Cid Second")
        // Two followers, so the own followers count reads 2.
        TestBackend.follow(bob, me); TestBackend.follow(cid, me)
        launch(me).use {
            openProfile("Walker")
            waitText("2")
            click("2")
            waitText("Bob First")
            click("Bob First")
            waitText("@" + username(bob))
            icons("Go back")[0].performClick()
            waitText("Cid Second")
            click("Cid Second")
            waitText("@" + username(cid))
            assertEquals(false, has("Bob First"))
            // Cid follows me: my row in Cid's followings leads to my own profile, not a host.
            waitText("1")
            click("1")
            waitText("Walker")
            click("Walker")
            // Settings appears on the viewer's own profile, as the first test waits for it there.
            waitText("Settings")
        }
    }
}
