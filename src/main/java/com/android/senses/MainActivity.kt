/*
 * The app's entry activity: once Hilt has injected its fields, it restores the saved theme choice
 * into ThemeViewModel, sets Compose content themed from color resources, and hands navigation to
 * NavigationControllerMain along with the current login state. The SharedPreferences injected here
 * are the single app-wide store from LocalStoreModule. The view model is scoped to this activity,
 * so the same instance survives a configuration change.
 */
package com.android.senses

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.res.colorResource
import com.android.senses.data.cookie.CookieManager
import com.android.senses.presentation.ui.navigation.navgraphs.NavigationControllerMain
import com.android.senses.presentation.viewmodel.ThemeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set by injection before onCreate runs; reading it any earlier throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var cookieManager: CookieManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created lazily on first access, which is in onCreate.
     */
    private val themeViewModel: ThemeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, since it triggers the injection of the fields read on the
        // next lines.
        super.onCreate(savedInstanceState)
        // ThemeViewModel only writes the "theme" preference; the saved choice is applied here.
        themeViewModel.setSystemTheme(sharedPreferences.getString("theme", "Auto") ?: "Auto")
        setContent {
            // The screens draw on primary in secondary, and their sheets on onBackground; the night
            // mode of the chosen theme picks the scheme.
            val black = colorResource(R.color.Black1)
            // Black and white serve both schemes with their roles swapped; in each scheme, primary
            // and onPrimary share one color, as do secondary and onSecondary.
            val white = colorResource(R.color.White1)
            MaterialTheme(
                colorScheme = if (isSystemInDarkTheme()) darkColorScheme(
                    primary = black, onPrimary = black, secondary = white, onSecondary = white,
                    background = colorResource(R.color.DarkGrey2), onBackground = colorResource(R.color.DarkGrey1)
                ) else lightColorScheme(
                    primary = white, onPrimary = white, secondary = black, onSecondary = black,
                    background = colorResource(R.color.LightGrey), onBackground = colorResource(R.color.white)
                )
            ) {
                // checkAuth is evaluated every time this content lambda runs, not only once at
                // start.
                NavigationControllerMain(isAuth = cookieManager.checkAuth(), themeViewModel = themeViewModel)
            }
        }
    }
}
