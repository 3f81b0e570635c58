package com.android.senses.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import com.android.senses.data.db.AppDatabase
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.domain.models.userdata.info.UserData
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        // Robolectric's default network lacks the INTERNET capability the view models wait for.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun get(cookie: String, path: String): String =
        http.newCall(Request.Builder().url(TestBackend.baseUrl() + path).header("Cookie", cookie).build())
            .execute().use { it.body!!.string() }

    private fun userId(cookie: String) =
        JsonParser.parseString(get(cookie, "api/v1/user/get-my-data")).asJsonObject["ID"].asInt

    private fun haveUnread(cookie: String) =
        JsonParser.parseString(get(cookie, "api/v1/notifications/get-unread")).asJsonObject["HaveUnread"].asBoolean

    /** Starts logged in as [cookie] with the user stored in the database, as a past login leaves it. */
    private fun signIn(cookie: String) {
        TestBackend.signIn(cookie)
        val user = Gson().fromJson(get(cookie, "api/v1/user/get-my-data"), UserData::class.java)
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "user_data").build()
        runBlocking { DatabaseRepositoryImpl(db.getDAO()).addUser(user) }
        db.close()
    }

    /** A photo sense of the user of [cookie], posted as the editor does; returns its ID. */
    private fun seedSense(cookie: String, text: String): Int {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "p.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
        val upload = http.newCall(Request.Builder().url(TestBackend.baseUrl() + "api/v1/senses/upload-image")
            .header("Cookie", cookie).post(body).build()).execute().use { it.body!!.string() }
        val path = JsonParser.parseString(upload).asJsonObject["FilePath"].asString
        val added = TestBackend.post(cookie, "api/v1/senses/add",
            "data" to """{"text":"$text","res":[{"photo":"$path","video":[],"type":1}]}""")
        return JsonParser.parseString(added).asJsonObject["SenseID"].asInt
    }

    /** [me] gets a follow, a like, a comment and a reply (to [me]'s own comment) from [other]. */
    private fun eventsFrom(me: String, other: String, senseText: String) {
        val sense = seedSense(me, senseText)
        TestBackend.post(other, "api/v1/user/follow", "userID" to userId(me).toString())
        TestBackend.post(other, "api/v1/senses/like", "senseID" to "$sense")
        TestBackend.post(other, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "Nice one")
        TestBackend.post(me, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "Thanks")
        val mine = JsonParser.parseString(get(me, "api/v1/senses/get-comments?senseID=$sense")).asJsonArray
            .first { it.asJsonObject["Text"].asString == "Thanks" }.asJsonObject["ID"].asInt
        TestBackend.post(other, "api/v1/senses/add-comment", "senseID" to "$sense", "parentID" to "$mine", "text" to "You are welcome")
    }

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(15_000) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the "Notifications" tab: the third icon of the bottom bar (Home, Search, Notifications, Profile). */
    private fun openEvents() {
        waitFor(hasText("Home"))
        compose.onAllNodesWithContentDescription("icon", useUnmergedTree = true)[2].performClick()
        waitFor(hasText("Notifications"))
    }

    @Test
    fun eventsListShowsEachKindOfEvent() {
        val me = TestBackend.register("Mia")
        eventsFrom(me, TestBackend.register("Bob"), "Sea view")
        signIn(me)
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
        val tab = compose.onAllNodes(SemanticsMatcher.keyIsDefined(DesignInfoDataKey) and hasAnyChild(hasContentDescription("icon")),
            useUnmergedTree = true)[2].fetchSemanticsNode()
        return JsonParser.parseString(tab.config[DesignInfoDataKey].getDesignInfo(0, 0, "")).asJsonObject["content"].asJsonObject.size() == 3
    }

    @Test
    fun shownEventsAreMarkedRead() {
        val me = TestBackend.register("Mia")
        eventsFrom(me, TestBackend.register("Bob"), "Sea view")
        signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(hasText("Home"))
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
        TestBackend.post(TestBackend.register("Zed"), "api/v1/user/follow", "userID" to userId(me).toString())
        signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Zed subscribed to you", substring = true))
            compose.onNodeWithText("Zed subscribed to you", substring = true, useUnmergedTree = true).performClick()
            waitFor(hasText("Zed"))
        }
    }

    @Test
    fun likeEventOpensTheSense() {
        val me = TestBackend.register("Mia")
        val sense = seedSense(me, "Lake at dawn")
        TestBackend.post(TestBackend.register("Bob"), "api/v1/senses/like", "senseID" to "$sense")
        signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Bob liked your sense", substring = true))
            compose.onAllNodes(hasContentDescription("like"), useUnmergedTree = true).onFirst().performClick()
            waitFor(hasText("Lake at dawn", substring = true))
        }
    }

    @Test
    fun sameKindEventsAreGroupedAndAGroupListsItsUsers() {
        val me = TestBackend.register("Mia")
        val sense = seedSense(me, "Hills")
        for (name in listOf("Bob", "Cy")) {
            val other = TestBackend.register(name)
            TestBackend.post(other, "api/v1/user/follow", "userID" to userId(me).toString())
            TestBackend.post(other, "api/v1/senses/like", "senseID" to "$sense")
        }
        signIn(me)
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
        signIn(TestBackend.register("Mia"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("will be your"))
            compose.onNodeWithText("Other users will like your senses", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun pullingDownAtTheTopReloadsTheList() {
        val me = TestBackend.register("Mia")
        TestBackend.post(TestBackend.register("Bob"), "api/v1/user/follow", "userID" to userId(me).toString())
        signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("Bob subscribed to you"))
            TestBackend.post(TestBackend.register("Cy"), "api/v1/user/follow", "userID" to userId(me).toString())
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Bob subscribed to you")))
                .performTouchInput { swipeDown() }
            // Cy joins Bob's row, or gets a row of its own once Bob's has been read.
            waitFor(hasText("Cy", substring = true))
        }
    }

    /** The user's events of the page after [fromOrder] (the first page when null), as the stub holds them. */
    private fun eventsPage(cookie: String, fromOrder: Int? = null) =
        JsonParser.parseString(get(cookie, "api/v1/notifications/get" + (fromOrder?.let { "?fromOrder=$it" } ?: "")))
            .asJsonArray.map { it.asJsonObject }

    @Test
    fun nextPageLoadsAtTheEndAndOnlyShownEventsAreRead() {
        val me = TestBackend.register("Mia")
        val sense = seedSense(me, "Hills")
        val bob = TestBackend.register("Bob")
        for (i in 0..30) TestBackend.post(bob, "api/v1/senses/add-comment", "senseID" to "$sense", "text" to "c$i")
        signIn(me)
        ActivityScenario.launch(MainActivity::class.java).use {
            openEvents()
            waitFor(hasText("c30"))
            // The first rows on screen are read; the rest of the first page and the 31st stay unread.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                !eventsPage(me).first()["Unread"].asBoolean
            }
            assertTrue(haveUnread(me))
            // Scrolling to the end asks for the page after the last Order: the oldest comment comes in.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("c30"))).performScrollToIndex(32)
            waitFor(hasText("c0"))
            // Once shown, the event of the second page (c0) is read too.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                !eventsPage(me, eventsPage(me).last()["Order"].asInt).single()["Unread"].asBoolean
            }
        }
    }
}
