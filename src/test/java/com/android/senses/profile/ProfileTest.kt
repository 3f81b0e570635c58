package com.android.senses.profile

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.di.RoomModule
import com.android.senses.domain.models.userdata.info.UserData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val client = OkHttpClient()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        online(true)
    }

    /** Robolectric's default network lacks the INTERNET capability the view models wait for. */
    private fun online(on: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Posts a one-photo sense as the user of [cookie] over HTTP, as the editor does; returns its id. */
    private fun postSense(cookie: String, text: String): Int {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "a.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())).build()
        val path = client.newCall(Request.Builder().url(TestBackend.baseUrl() + "api/v1/senses/upload-image")
            .header("Cookie", cookie).post(body).build()).execute().use { it.body!!.string() }
            .substringAfter("\"FilePath\":\"").substringBefore("\"")
        val added = TestBackend.post(cookie, "api/v1/senses/add",
            "data" to """{"text":"$text","res":[{"photo":"$path","video":[],"type":1}]}""")
        return added.substringAfter("\"SenseID\":").substringBefore("}").trim().toInt()
    }

    private fun data(cookie: String, userId: Int? = null) = JSONObject(
        client.newCall(Request.Builder().header("Cookie", cookie).url(TestBackend.baseUrl() +
            if (userId == null) "api/v1/user/get-my-data" else "api/v1/user/get-data?userID=$userId").build())
            .execute().use { it.body!!.string() })

    private fun id(cookie: String) = data(cookie).getInt("ID")
    private fun username(cookie: String) = data(cookie).getString("Username")
    private fun follow(cookie: String, whom: String) = TestBackend.post(cookie, "api/v1/user/follow", "userID" to id(whom).toString())

    private fun launch(cookie: String): ActivityScenario<MainActivity> {
        TestBackend.signIn(cookie)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun has(text: String) =
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, condition: () -> Boolean) = try {
        compose.waitUntil(15_000) { condition() }
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        throw AssertionError("timed out waiting for $what", e)
    }

    private fun waitText(text: String) = waitFor(text) { has(text) }
    private fun click(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
    private fun icons(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)

    /** The bottom bar's "Profile" tab: the last of the four icons while Home is selected. */
    private fun openProfile(name: String) {
        waitText("Home")
        icons("icon")[3].performClick()
        waitText(name)
    }

    private fun clipboard() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    // ---- jobs

    @Test
    fun ownProfileShowsTheServersDataAndUpdatesTheRoomCopy() {
        val me = TestBackend.register("Fresh Ann")
        val cached = Gson().fromJson(data(me).put("Name", "Cached Ann").toString(), UserData::class.java)
        val db = RoomModule().provideAppDatabase(context)
        val repository = DatabaseRepositoryImpl(RoomModule().provideYourDao(db))
        runBlocking { repository.addUser(cached) }
        TestBackend.post(TestBackend.register("Fan"), "api/v1/user/follow", "userID" to cached.id.toString())
        launch(me).use {
            openProfile("Fresh Ann")
            waitText("@" + cached.username)
            waitText("1")   // followers
            waitText("Settings")
            waitFor("the cached row updated") { runBlocking { repository.getUser()?.name } == "Fresh Ann" }
        }
        db.close()
    }

    @Test
    fun ownSensesGridLoadsTheNextPageAtItsEnd() {
        val me = TestBackend.register("Pager")
        val oldest = postSense(me, "oldest")
        repeat(30) { postSense(me, "sense $it") }
        repeat(3) { TestBackend.post(TestBackend.register("Liker"), "api/v1/senses/like", "senseID" to oldest.toString()) }
        launch(me).use {
            openProfile("Pager")
            waitFor("the first page") { icons("image icon").fetchSemanticsNodes().isNotEmpty() }
            val grid = compose.onNode(hasScrollToIndexAction(), useUnmergedTree = true)
            // Header, 30 senses of the first page, spacer: reaching the 30th asks for the next page.
            grid.performScrollToIndex(30)
            waitFor("the 31st sense") {
                runCatching { grid.performScrollToIndex(32) }
                has("3")
            }
        }
    }

    @Test
    fun tappingOneOfYourSensesOpensItFullScreen() {
        val me = TestBackend.register("Opener")
        val tag = "t${System.nanoTime()}"
        postSense(me, "older $tag")
        postSense(me, "newer $tag")
        launch(me).use {
            openProfile("Opener")
            waitFor("two grid items") { icons("image icon").fetchSemanticsNodes().size == 2 }
            icons("image icon")[1].performClick()
            waitText("Feed")
            waitFor("the older sense") { runCatching { compose.onAllNodesWithText("older $tag", substring = true, useUnmergedTree = true)[0].assertIsDisplayed() }.isSuccess }
        }
    }

    @Test
    fun followersListShowsWhoFollowsYou() {
        val me = TestBackend.register("Star")
        val fan = TestBackend.register("Fan Bea")
        follow(fan, me)
        launch(me).use {
            openProfile("Star")
            waitText("1")
            click("1")
            waitText("Followers")
            waitText("Fan Bea")
            waitText(username(fan))
            // Following back from the row reaches the server.
            click("Follow")
            waitFor("the follow on the server") { data(me, id(fan)).getJSONObject("Subscriptions").getBoolean("IsFollowedByMe") }
        }
    }

    @Test
    fun followingsListShowsWhomYouFollow() {
        val me = TestBackend.register("Reader")
        val a = TestBackend.register("Writer Cid")
        val b = TestBackend.register("Writer Dee")
        follow(me, a); follow(me, b)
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
        waitText("1")
        click("1")
        waitText(followerName)
        click(followerName)
    }

    @Test
    fun anotherUsersProfileShowsTheirDataAndSenses() {
        val me = TestBackend.register("Host Viewer")
        val bob = TestBackend.register("Bob Host")
        postSense(bob, "bob's")
        TestBackend.post(TestBackend.register("Liker"), "api/v1/senses/like", "senseID" to postSense(bob, "liked").toString())
        follow(bob, me)
        launch(me).use {
            openFollowerHost("Host Viewer", "Bob Host")
            waitText("@" + username(bob))
            waitText("Follow")
            waitFor("bob's two senses") { icons("image icon").fetchSemanticsNodes().size == 2 }
            waitText("1")   // the liked sense; Bob follows one user
        }
    }

    @Test
    fun anotherUsersFollowersAndFollowings() {
        val me = TestBackend.register("Lister")
        val bob = TestBackend.register("Bob Lists")
        follow(TestBackend.register("Fan Eve"), bob)
        follow(TestBackend.register("Fan Fay"), bob)
        follow(bob, me)
        follow(bob, TestBackend.register("Idol Gus"))
        follow(bob, TestBackend.register("Idol Hal"))
        follow(bob, TestBackend.register("Idol Ivy"))
        launch(me).use {
            openFollowerHost("Lister", "Bob Lists")
            waitText("2")
            click("2")
            waitText("Fan Eve")
            waitText("Fan Fay")
            icons("Go back")[0].performClick()
            waitText("Bob Lists")
            click("Bob Lists")
            waitText("4")
            click("4")
            waitText("Idol Gus")
            waitText("Idol Ivy")
            waitText("Lister")
        }
    }

    @Test
    fun followAndUnfollowAnotherUser() {
        val me = TestBackend.register("Follower")
        val bob = TestBackend.register("Bob Followed")
        follow(bob, me)
        fun followers() = data(me, id(bob)).getJSONObject("Subscriptions")
        launch(me).use {
            openFollowerHost("Follower", "Bob Followed")
            waitText("Follow")
            click("Follow")
            waitFor("the follow on the server") { followers().getInt("Followers") == 1 && followers().getBoolean("IsFollowedByMe") }
            waitText("Unfollow")
            click("Unfollow")
            waitFor("the unfollow on the server") { followers().getInt("Followers") == 0 && !followers().getBoolean("IsFollowedByMe") }
            waitText("Follow")
        }
    }

    @Test
    fun shareCopiesTheLinkToYourUsername() {
        val me = TestBackend.register("Sharer")
        launch(me).use {
            openProfile("Sharer")
            icons("profile actions")[0].performClick()
            waitFor("the link on the clipboard") { clipboard()?.endsWith("/user/" + username(me)) == true }
        }
    }

    @Test
    fun aHostsFollowerOpensAsAnotherHostAndBackReturnsThroughTheList() {
        val me = TestBackend.register("Visitor")
        val bob = TestBackend.register("Bob Middle")
        val cid = TestBackend.register("Cid Far")
        postSense(cid, "cid's 1"); postSense(cid, "cid's 2")
        postSense(bob, "bob's")
        follow(bob, me); follow(cid, bob)
        launch(me).use {
            openFollowerHost("Visitor", "Bob Middle")
            waitFor("bob's sense") { icons("image icon").fetchSemanticsNodes().size == 1 }
            click("1")   // Bob's followers: Cid
            waitText("Cid Far")
            click("Cid Far")
            waitText("@" + username(cid))
            waitFor("cid's senses") { icons("image icon").fetchSemanticsNodes().size == 2 }
            // Back returns to Bob's followers, then to Bob's own profile, with only his sense.
            icons("Go back")[0].performClick()
            waitText("Post Followers")
            waitText("Cid Far")
            icons("Go back")[0].performClick()
            waitText("@" + username(bob))
            compose.waitForIdle()
            assertEquals(1, icons("image icon").fetchSemanticsNodes().size)
        }
    }

    // ---- rules the jobs rest on

    @Test
    fun offlineTheProfileShowsTheUserKeptInRoom() {
        val me = TestBackend.register("Online Name")
        val cached = Gson().fromJson(data(me).put("Name", "Offline Name").toString(), UserData::class.java)
        val db = RoomModule().provideAppDatabase(context)
        runBlocking { DatabaseRepositoryImpl(RoomModule().provideYourDao(db)).addUser(cached) }
        db.close()
        online(false)
        launch(me).use {
            openProfile("Offline Name")
            assertEquals(false, has("Online Name"))
        }
    }

    @Test
    fun anotherUsersLinkIsSharedFromTheDotsMenu() {
        val me = TestBackend.register("Dots")
        val bob = TestBackend.register("Bob Shared")
        follow(bob, me)
        launch(me).use {
            openFollowerHost("Dots", "Bob Shared")
            waitText("Follow")
            icons("profile actions")[0].performClick()
            waitText("Share")
            assertEquals(null, clipboard())
            click("Share")
            waitFor("the link on the clipboard") { clipboard()?.endsWith("/user/" + username(bob)) == true }
        }
    }

    @Test
    fun backFromAHostReturnsToTheListAndYourOwnRowOpensYourProfile() {
        val me = TestBackend.register("Walker")
        val bob = TestBackend.register("Bob First")
        val cid = TestBackend.register("Cid Second")
        follow(bob, me); follow(cid, me)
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
            waitText("Settings")
        }
    }
}
