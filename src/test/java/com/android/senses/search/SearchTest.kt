package com.android.senses.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import androidx.room.Room
import com.android.senses.data.db.AppDatabase
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.domain.models.userdata.info.UserData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// A tall screen, so the search lists compose all their items.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    private val n = System.nanoTime() % 10_000_000
    private val q = "qz$n"

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        // Robolectric's default network lacks the INTERNET capability the view models wait for.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun get(cookie: String, path: String): JsonObject =
        http.newCall(Request.Builder().url(TestBackend.baseUrl() + path).header("Cookie", cookie).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun userId(cookie: String) = get(cookie, "api/v1/user/get-my-data")["ID"].asInt

    /** Posts a photo sense as the user of [cookie]; returns its id. */
    private fun postSense(cookie: String, text: String): Int {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "a.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())).build()
        val path = http.newCall(Request.Builder().url(TestBackend.baseUrl() + "api/v1/senses/upload-image")
            .header("Cookie", cookie).post(body).build()).execute().use { it.body!!.string() }
            .substringAfter("\"FilePath\":\"").substringBefore("\"")
        val added = TestBackend.post(cookie, "api/v1/senses/add",
            "data" to """{"text":"$text","res":[{"photo":"$path","video":[],"type":1}]}""")
        return added.substringAfter("\"SenseID\":").substringBefore("}").trim().toInt()
    }

    private fun count(text: String) =
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    private fun waitText(text: String) = try {
        compose.waitUntil(10_000) { count(text) > 0 }
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    private fun waitGone(text: String) = compose.waitUntil(10_000) { count(text) == 0 }

    private fun node(text: String, i: Int = 0): SemanticsNodeInteraction =
        compose.onAllNodesWithText(text, useUnmergedTree = true)[i]

    /** Starts the app signed in as [cookie] and opens the search tab (the second bottom-bar icon). */
    private fun launchSearch(cookie: String): ActivityScenario<MainActivity> {
        // Signed in with the user stored in the database, as a past login leaves it.
        TestBackend.signIn(cookie)
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "user_data").build()
        runBlocking { DatabaseRepositoryImpl(db.getDAO()).addUser(Gson().fromJson(get(cookie, "api/v1/user/get-my-data"), UserData::class.java)) }
        db.close()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitText("Home")
        compose.onAllNodesWithContentDescription("icon", useUnmergedTree = true)[1].performClick()
        waitText("Open")
        return scenario
    }

    /** Focuses the search field, types [text] and lets the debounce pass. */
    private fun search(text: String) {
        compose.onNode(hasSetTextAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        idle(600)
    }

    private fun idle(ms: Long) {
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun isFollowedByMe(me: String, id: Int) =
        get(me, "api/v1/user/get-data?userID=$id")["Subscriptions"].asJsonObject["IsFollowedByMe"].asBoolean

    @Test
    fun typingANameShowsUsersAndTagsAndCancelReturnsToTheMainScreen() {
        val alpha = TestBackend.register("Alpha$n", "${q}a@t.example")
        val beta = TestBackend.register("Beta$n", "${q}b@t.example")
        TestBackend.post(alpha, "api/v1/user/follow", "userID" to "${userId(beta)}")
        postSense(alpha, "Tagged #${q}tag")
        launchSearch(TestBackend.register("Ann")).use {
            search(" ${q.uppercase()} ")
            waitText("#${q}tag")
            waitText("Beta$n")
            assertEquals(1, count("Users"))
            // Results come by name; the hints above them by followers, so Beta's username leads.
            assertTrue(node("Alpha$n").fetchSemanticsNode().boundsInRoot.top < node("Beta$n").fetchSemanticsNode().boundsInRoot.top)
            val hintA = node("${q}a").fetchSemanticsNode().boundsInRoot
            val hintB = node("${q}b").fetchSemanticsNode().boundsInRoot
            assertTrue(hintA.top == hintB.top && hintB.left < hintA.left)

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
            search("nobody$n")
            Thread.sleep(1000)
            compose.waitForIdle()
            assertEquals(0, count("Users"))
            assertEquals(0, count("hashtags"))

            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("qz")
            idle(300)
            compose.onNode(hasSetTextAction()).performTextInput("$n")
            idle(300)
            Thread.sleep(1000)
            compose.waitForIdle()
            assertEquals(0, count("Delta$n"))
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
            node("Echo$n").performClick()
            waitText("@${q}e")
            assertEquals(0, count("Cancel"))
        }
    }

    @Test
    fun followAndUnfollowFromTheResults() {
        val me = TestBackend.register("Ann")
        val fox = TestBackend.register("Fox$n", "${q}f@t.example")
        val foxId = userId(fox)
        // Fox follows me, but I don't follow Fox: the card offers Follow.
        TestBackend.post(fox, "api/v1/user/follow", "userID" to "${userId(me)}")
        launchSearch(me).use {
            search(q)
            waitText("Fox$n")
            node("Follow").performClick()
            compose.waitUntil(10_000) { isFollowedByMe(me, foxId) }
            node("Unfollow").performClick()
            compose.waitUntil(10_000) { !isFollowedByMe(me, foxId) }
            waitText("Follow")
        }
    }

    @Test
    fun somethingNewOpensItsFeed() {
        postSense(TestBackend.register("Gus$n"), "Fresh $n")
        launchSearch(TestBackend.register("Ann")).use {
            node("Open").performClick()
            waitText("Fresh $n")
            waitText("Gus$n")
        }
    }

    @Test
    fun popularTilesOpenThePopularFeedAtTheirPage() {
        val hal = TestBackend.register("Hal$n")
        val top = postSense(hal, "Top $n")
        val second = postSense(hal, "Second $n")
        repeat(12) { TestBackend.post(hal, "api/v1/senses/add-comment", "senseID" to "$top", "text" to "c") }
        repeat(11) { TestBackend.post(hal, "api/v1/senses/add-comment", "senseID" to "$second", "text" to "c") }
        val me = TestBackend.register("Ann")
        val popular = get(me, "api/v1/feed/get-popular-feed")["Senses"].asJsonArray.map { it.asJsonObject["Text"].asString }
        launchSearch(me).use {
            val list = compose.onNode(hasScrollAction())
            list.performScrollToIndex(6)
            // Tile 1 is the first small (86dp tall) tile of the popular grid.
            val tiles = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))
            val index = tiles.fetchSemanticsNodes().indexOfFirst {
                it.boundsInRoot.height == 86 * it.layoutInfo.density.density
            }
            tiles[index].performClick()
            waitText(popular[1])
            assertEquals(0, count(popular[0]))
        }
    }

    @Test
    fun aTagFromTheResultsOpensItsFeed() {
        postSense(TestBackend.register("Ivy$n"), "Look #${q}tag")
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
        val saved = postSense(TestBackend.register("Jon$n"), "Saved $n")
        val me = TestBackend.register("Ann")
        TestBackend.post(me, "api/v1/senses/add-to-bookmark", "senseID" to "$saved")
        launchSearch(me).use {
            compose.onNode(hasScrollAction()).performScrollToIndex(4)
            waitText("View bookmarks")
            node("View bookmarks", count("View bookmarks") - 1).performClick()
            waitText("Bookmarks")
            compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[0].performClick()
            waitText("Saved $n")
            waitText("Jon$n")
        }
    }
}
