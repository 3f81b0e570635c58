/*
 * Test helpers that drive a stub backend directly over OkHttp and put the app into a chosen state.
 * Users are registered, logged in and given posts through the same HTTP endpoints the app calls,
 * and a session can be written into the app's prefs and Room database. Server calls return session
 * cookies or parsed JSON fields, and later calls send the cookie in a Cookie header to act as that
 * user. ComposeTestRule extensions at the end wait for text, for a condition, or for the app's
 * HTTP traffic to stop.
 */
package com.android.senses

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.android.senses.data.db.UserTableEntity
import com.android.senses.data.repository.DatabaseRepositoryImpl
import com.android.senses.di.RoomModule
import com.android.senses.domain.models.userdata.info.UserData
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer

/**
 * One stub server per test JVM, on a free port of this machine. The app's NetworkModule reads its
 * address from the "senses.base_url" property, so this runs before the app is created.
 */
object TestBackend {
    /**
     * Locking on the system properties makes the check and the set atomic, so only the first call
     * starts a server; port 0 asks for any free port.
     */
    fun baseUrl(): String = synchronized(System.getProperties()) {
        System.getProperty("senses.base_url")
            ?: StubServer.start(0).baseUrl().also { System.setProperty("senses.base_url", it) }
    }

    /**
     * Together with nanoTime, the counter keeps emails distinct even for two calls in the same
     * nanosecond.
     */
    private var counter = 0
    /**
     * One shared client, so all calls reuse its connection pool.
     */
    private val client = OkHttpClient()
    /**
     * A getter, so each use asks ApplicationProvider for the current test's context.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** An email no earlier test used. */
    fun newEmail(): String = "user${System.nanoTime()}_${counter++}@test.example"

    /** Another user, registered over HTTP as the app does; returns its session cookie. */
    fun register(name: String, email: String = newEmail(), password: String = "secret1234"): String {
        // The fields mirror the fast-registration form, with fixed device details.
        val form = FormBody.Builder().add("email", email).add("password", password).add("name", name)
            .add("region", "US").add("deviceID", "d").add("deviceName", "d").add("deviceModel", "d")
            .add("version", "1").add("deviceType", "2").build()
        // The cookie is cut at the first ';', dropping attributes such as Path, so it can be sent
        // back as is; !! makes a reply without Set-Cookie fail the test.
        client.newCall(Request.Builder().url(baseUrl() + "api/v1/registration/fast-registration").post(form).build())
            .execute().use { response -> return response.header("Set-Cookie")!!.substringBefore(";") }
    }

    /** Logs in over HTTP as [email] from another device; returns that session's cookie, or null when refused. */
    fun logIn(email: String, password: String, deviceID: String, deviceName: String = deviceID): String? {
        val form = FormBody.Builder().add("email", email).add("password", password).add("deviceID", deviceID)
            .add("deviceName", deviceName).add("deviceModel", "m").add("deviceType", "2").build()
        // A reply without Set-Cookie gives null, which is how a refused login is reported.
        client.newCall(Request.Builder().url(baseUrl() + "api/v1/auth").post(form).build()).execute()
            .use { return it.header("Set-Cookie")?.substringBefore(";") }
    }

    /** GETs [path] as the user of [cookie]; returns the body. */
    fun get(cookie: String, path: String): String =
        client.newCall(Request.Builder().url(baseUrl() + path).header("Cookie", cookie).build())
            .execute().use { it.body!!.string() }

    /** POSTs as the user of [cookie], e.g. follow, like or comment. */
    fun post(cookie: String, path: String, vararg fields: Pair<String, String>): String {
        // Each pair becomes one form field, in the given order.
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // The body is read inside use, so the response is closed once the string is taken.
        client.newCall(Request.Builder().url(baseUrl() + path).header("Cookie", cookie).post(form).build())
            .execute().use { return it.body!!.string() }
    }

    /** The ID of the user of [cookie], from get-my-data. */
    fun userId(cookie: String): Int =
        JsonParser.parseString(get(cookie, "api/v1/user/get-my-data")).asJsonObject["ID"].asInt

    /** The user of [cookie] follows the user of [whom]. */
    fun follow(cookie: String, whom: String) = post(cookie, "api/v1/user/follow", "userID" to userId(whom).toString())

    /** Posts a sense of one photo (a live photo when [video]) as the user of [cookie] over HTTP, as the editor does; returns its ID. */
    fun postSense(cookie: String, text: String, video: Boolean = false): Int {
        // A live photo uploads a video and a still image; a plain sense uploads one image.
        val parts = if (video) listOf("video" to "video/mp4", "image" to "image/png") else listOf("image" to "image/png")
        // Every part holds the same three bytes, and only the name, type and extension differ:
        // video/mp4 gives a.mp4.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            parts.forEach { (name, type) -> addFormDataPart(name, "a." + type.substringAfter('/'), byteArrayOf(1, 2, 3).toRequestBody(type.toMediaType())) }
        }.build()
        // The upload endpoint depends on video; its JSON reply holds the stored paths.
        val upload = client.newCall(Request.Builder().url(baseUrl() + "api/v1/senses/" + if (video) "upload-live-photo" else "upload-image")
            .header("Cookie", cookie).post(body).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // A live photo uses type 3 with ImagePath and VideoPath; a photo uses type 1 with
        // FilePath.
        val res = if (video) """{"photo":"${upload["ImagePath"].asString}","video":["${upload["VideoPath"].asString}"],"type":3}"""
            else """{"photo":"${upload["FilePath"].asString}","video":[],"type":1}"""
        // text is placed into the JSON as is, so it must not contain quotes or backslashes.
        val added = post(cookie, "api/v1/senses/add", "data" to """{"text":"$text","res":[$res]}""")
        // SenseID in the add reply is the new sense's ID.
        return JsonParser.parseString(added).asJsonObject["SenseID"].asInt
    }

    /**
     * Leaves the app signed in as the user of [cookie], as a past login would have: the session
     * cookie in the prefs and the user's row in Room ([user], or else the user's get-my-data).
     */
    fun signIn(cookie: String, user: UserData? = null) {
        // commit writes synchronously, so the prefs are set before the activity launches.
        context.getSharedPreferences("senses_prefs", Context.MODE_PRIVATE).edit()
            .putString("cookies", cookie).putBoolean("isAuth", true).commit()
        // With no user given, the reply from get-my-data is parsed into UserData with Gson.
        val user = user ?: Gson().fromJson(get(cookie, "api/v1/user/get-my-data"), UserData::class.java)
        // A separate database instance from the app's module, closed after the write so the app
        // opens its own.
        val db = RoomModule().provideAppDatabase(context)
        // runBlocking waits for addUser to finish before the database is closed.
        runBlocking { DatabaseRepositoryImpl(RoomModule().provideAppDAO(db)).addUser(user) }
        db.close()
    }

    /** The users stored in the app's Room database. */
    fun storedUsers(): List<UserTableEntity> = RoomModule().provideAppDatabase(context).let { db ->
        runBlocking { db.getDAO().getAll() }.also { db.close() }
    }

    /** Gives Robolectric's default network the INTERNET capability the view models wait for (none when not [on]). */
    fun online(on: Boolean = true) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // A new capabilities object starts empty, so passing false leaves the network without
        // INTERNET.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Applied to cm.activeNetwork, the network the app sees as current.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}

/** How many nodes show [text]. */
fun ComposeTestRule.countText(text: String, substring: Boolean = false, useUnmergedTree: Boolean = true) =
    onAllNodesWithText(text, substring = substring, useUnmergedTree = useUnmergedTree).fetchSemanticsNodes().size

/** Waits until at least [count] nodes show [text]. */
fun ComposeTestRule.waitForText(
    text: String, substring: Boolean = false, timeout: Long = 10_000, count: Int = 1, useUnmergedTree: Boolean = true,
) = waitUntil(timeout) { countText(text, substring, useUnmergedTree) >= count }

/** Waits for [condition]; on a timeout prints the screen's tree and fails naming [what]. */
fun ComposeTestRule.waitFor(what: String, timeout: Long = 15_000, condition: () -> Boolean) = try {
    // Passes the condition to waitUntil, which keeps calling it until it holds or the timeout
    // ends.
    waitUntil(timeout) { condition() }
} catch (e: Throwable) {
    // The unmerged tree lists every node, which shows what the screen held when the wait failed.
    println(onRoot(useUnmergedTree = true).printToString())
    // The original exception is kept as the cause.
    throw AssertionError("timed out waiting for $what", e)
}

/**
 * Waits until the app has had no HTTP call in flight for [quietMillis]: OkHttp names its thread
 * "OkHttp http..." while an async call runs. A quiet spell covers the gaps between chained calls.
 */
fun ComposeTestRule.waitForQuiet(quietMillis: Long = 300) {
    // since is the last time an OkHttp thread was seen; it starts at the call, so the wait lasts
    // at least quietMillis.
    var since = System.currentTimeMillis()
    waitFor("no app call in flight for $quietMillis ms") {
        // Any live thread whose name starts with "OkHttp http" resets the clock.
        if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) since = System.currentTimeMillis()
        // With quietMillis 300, a call last seen at t=1000 ends the wait no sooner than t=1300,
        // and waitFor still gives up after 15 s.
        System.currentTimeMillis() - since >= quietMillis
    }
}
