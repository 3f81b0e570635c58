/*
 * Saves the chosen theme in SharedPreferences under "theme", mirrors it in currentTheme and
 * applies the matching AppCompat night mode. Only "Auto", "Dark" and "Light" are handled, and any
 * other string changes nothing.
 */
package com.android.senses.presentation.viewmodel

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ThemeViewModel @Inject constructor(
private val sharedPreferences: SharedPreferences
): ViewModel() {

    /**
     * Starts empty, and nothing here reads the saved preference back, so it stays empty until
     * setSystemTheme posts a value.
     */
    private val _currentTheme = MutableLiveData("")
    val currentTheme: MutableLiveData<String> = _currentTheme

    fun setSystemTheme(theme: String) {
        when (theme) {
            "Auto" -> {
                // apply writes to disk in the background. The preference is set before
                // setDefaultNightMode, which can recreate running activities.
                sharedPreferences.edit().putString("theme", "Auto").apply()
                _currentTheme.postValue("Auto")
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            "Dark" -> {
                sharedPreferences.edit().putString("theme", "Dark").apply()
                _currentTheme.postValue("Dark")
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            "Light" -> {
                sharedPreferences.edit().putString("theme", "Light").apply()
                _currentTheme.postValue("Light")
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }
}
