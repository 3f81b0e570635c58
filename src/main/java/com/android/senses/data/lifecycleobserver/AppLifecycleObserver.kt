/*
 * Declares two callbacks that an implementer receives when the app moves to the background or the
 * foreground.
 */
package com.android.senses.data.lifecycleobserver

interface AppLifecycleObserver {
    fun onAppBackgrounded()
    fun onAppForegrounded()
}
