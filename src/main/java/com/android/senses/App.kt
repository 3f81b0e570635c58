/*
 * Application entry point that starts Firebase at startup and registers one shared observer for
 * all activity lifecycle callbacks. Other components subscribe to or unsubscribe from app
 * lifecycle events through the add and remove methods, which forward to that observer.
 */
package com.android.senses

import android.app.Application
import com.android.senses.data.lifecycleobserver.AppLifecycleObserver
import com.android.senses.data.lifecycleobserver.AppLifecycleObserverImpl
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    /**
     * Created at construction, so it already exists when onCreate registers it, and all add and
     * remove calls reach this same instance.
     */
    private val appLifecycleObserver = AppLifecycleObserverImpl()

    companion object {
        var isAppOpen = false
    }

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        // Registered after Firebase is initialized, so observers notified of activity events can
        // rely on Firebase.
        registerActivityLifecycleCallbacks(appLifecycleObserver)
    }

    fun addAppLifecycleObserver(observer: AppLifecycleObserver) {
        appLifecycleObserver.addObserver(observer)
    }

    fun removeAppLifecycleObserver(observer: AppLifecycleObserver) {
        appLifecycleObserver.removeObserver(observer)
    }

}
