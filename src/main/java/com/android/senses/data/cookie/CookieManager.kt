/*
 * Persists the cookie string and a logged-in flag in SharedPreferences under the keys "cookies"
 * and "isAuth". Writes use apply, so the disk write is asynchronous but reads in the same process
 * see the new value at once.
 */
package com.android.senses.data.cookie

import android.content.SharedPreferences
import javax.inject.Inject

class CookieManager @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun saveCookies(cookies: String) {
        sharedPreferences.edit().putString("cookies", cookies).apply()
    }

    fun loadCookies(): String? {
        // Returns null when nothing was saved yet or after clearCookies.
        return sharedPreferences.getString("cookies", null)
    }

    fun setAuth(isAuth: Boolean) {
        sharedPreferences.edit().putBoolean("isAuth", isAuth).apply()
    }

    fun checkAuth(): Boolean {
        return sharedPreferences.getBoolean("isAuth", false)
    }

    fun clearCookies() {
        // Resets the flag to false instead of removing it, so checkAuth returns false either way.
        sharedPreferences.edit().remove("cookies").apply()
        sharedPreferences.edit().putBoolean("isAuth", false).apply()
    }
}
