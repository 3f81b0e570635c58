package com.android.senses

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.android.senses.data.cookie.CookieManager
import com.android.senses.presentation.ui.navigation.navgraphs.NavigationControllerMain
import com.android.senses.presentation.viewmodel.ThemeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var cookieManager: CookieManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val themeViewModel: ThemeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ThemeViewModel only writes the "theme" preference; the saved choice is applied here.
        themeViewModel.setSystemTheme(sharedPreferences.getString("theme", "Auto") ?: "Auto")
        setContent {
            NavigationControllerMain(isAuth = cookieManager.checkAuth(), themeViewModel = themeViewModel)
        }
    }
}
