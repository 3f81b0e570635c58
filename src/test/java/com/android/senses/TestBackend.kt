package com.android.senses

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.StubServer

/**
 * One stub server per test JVM, on a free port of this machine. The app's NetworkModule reads its
 * address from the "senses.base_url" property, so this runs before the app is created.
 */
object TestBackend {
    fun baseUrl(): String = synchronized(System.getProperties()) {
        System.getProperty("senses.base_url")
            ?: StubServer.start(0).baseUrl().also { System.setProperty("senses.base_url", it) }
    }

    private var counter = 0
    private val client = OkHttpClient()

    /** An email no earlier test used. */
    fun newEmail(): String = "user${System.nanoTime()}_${counter++}@test.example"

    /** Another user, registered over HTTP as the app does; returns its session cookie. */
    fun register(name: String, email: String = newEmail(), password: String = "secret1234"): String {
        val form = FormBody.Builder().add("email", email).add("password", password).add("name", name)
            .add("region", "US").add("deviceID", "d").add("deviceName", "d").add("deviceModel", "d")
            .add("version", "1").add("deviceType", "2").build()
        client.newCall(Request.Builder().url(baseUrl() + "api/v1/registration/fast-registration").post(form).build())
            .execute().use { response -> return response.header("Set-Cookie")!!.substringBefore(";") }
    }

    /** POSTs as the user of [cookie], e.g. follow, like or comment. */
    fun post(cookie: String, path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        client.newCall(Request.Builder().url(baseUrl() + path).header("Cookie", cookie).post(form).build())
            .execute().use { return it.body!!.string() }
    }

    /** Leaves the app signed in as the user of [cookie], as a past login would have. */
    fun signIn(cookie: String) {
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("senses_prefs", Context.MODE_PRIVATE).edit()
            .putString("cookies", cookie).putBoolean("isAuth", true).commit()
    }
}
