/*
 * Registered as the application's activity lifecycle callbacks, but it acts only on start and
 * stop; the other callbacks are empty. Callers add and remove observers, and these hear only the
 * app-wide transitions, not each activity change.
 */
package com.android.senses.data.lifecycleobserver

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.senses.App

/**
 * Counts started activities: the app is open while at least one is started. Keeps App.isAppOpen
 * and tells each added observer when the whole app comes to the foreground or goes to the
 * background.
 */
class AppLifecycleObserverImpl : Application.ActivityLifecycleCallbacks {
    private val observers = mutableListOf<AppLifecycleObserver>()
    private var startedActivities = 0

    fun addObserver(observer: AppLifecycleObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: AppLifecycleObserver) {
        observers.remove(observer)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old count. Going from 0 to 1 fires foreground; a second
        // activity starting (1 to 2) fires nothing.
        if (startedActivities++ == 0) {
            App.isAppOpen = true
            // Iterating over a copy lets an observer remove itself, or add another, during the
            // callback without a ConcurrentModificationException.
            observers.toList().forEach { it.onAppForegrounded() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Pre-decrement compares the new count, so only the last stop (1 to 0) fires background.
        // When moving between activities, the next one starts before the previous one stops, so
        // the count stays above zero.
        if (--startedActivities == 0) {
            App.isAppOpen = false
            observers.toList().forEach { it.onAppBackgrounded() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
