package com.android.senses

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

    /** An email no earlier test used. */
    fun newEmail(): String = "user${System.nanoTime()}_${counter++}@test.example"
}
