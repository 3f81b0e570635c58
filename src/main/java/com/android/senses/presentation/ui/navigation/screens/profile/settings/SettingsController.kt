/*
 * Shows the settings section as a Scaffold whose top app bar depends on the route of a nested
 * navigation controller that this composable creates. It passes that controller, the view models
 * and the outer controller to SettingsGraph, which draws the body. A destination-change listener
 * copies the nested controller's current destination into Compose state, so every navigation
 * inside the graph recomposes the top bar. Six route strings each get a bar with a gradient title
 * and a back arrow, and any other route, including a null destination, gets no bar. The back arrow
 * sends presses through the hosting activity's back dispatcher rather than to either controller.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.senses.R
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel
import com.android.senses.presentation.viewmodel.ThemeViewModel

/**
 * Takes the outer NavHostController only to pass it on to SettingsGraph; the nested controller
 * created below is the one whose route picks the top bar. settingsViewModel defaults to a
 * Hilt-scoped instance, so callers may leave it out, while the profile and theme view models must
 * be supplied.
 */
@Composable
fun SettingsController(
    profileViewModel: ProfileViewModel,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    hideOrShowBottomBar: (Boolean) -> Unit,
    themeViewModel: ThemeViewModel,
    navHostControllerOuter: NavHostController
)
{
    // Remembered across recompositions, so SettingsGraph gets the same controller every time and
    // the listener below is attached to one instance; a new controller on each recomposition would
    // lose the nested back stack.
    val navController = rememberNavController()

    // Starts as whatever the controller reports before SettingsGraph has set a graph, which can be
    // null; then the when below falls to else and no bar is drawn until the listener fires.
    // Holding it in mutableStateOf is what makes the topBar lambda recompose when it changes.
    var currentDestination by remember { mutableStateOf(navController.currentDestination) }

    // Read during composition so the click lambdas capture it; it is used only to reach the
    // activity's back dispatcher.
    val context = LocalContext.current

    // Keyed on the remembered controller, so the block runs once for it rather than on every
    // recomposition. The listener is called on every later destination change and, when the
    // controller already has a destination, once right away, which fills currentDestination even
    // if the first navigation happened before this effect ran.
    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener { controller, _, _ ->
            currentDestination = controller.currentDestination
        }
    }

    // The when on the route is the only thing that changes the top bar; the body is always
    // SettingsGraph, which switches its own screens through the nested controller. Route matching
    // is exact and case-sensitive, so a route in the graph must equal one of the six labels here,
    // such as "Pick_image", for its bar to appear.
    Scaffold(
        topBar = {
            when(currentDestination?.route)
            {
                "Settings" -> {
                    // With five colors and no explicit stops the gradient places them at 0, 0.25,
                    // 0.5, 0.75 and 1 along the 0 to 100 pixel span, so the repeated first and
                    // last colors give solid runs from 0 to 25 and from 75 to 100 with blends
                    // between; past 100 pixels the default clamp mode keeps the last color. The
                    // offsets are raw pixels, not dp, so how much of the title the blend covers
                    // changes with screen density. The transparent background and zero elevation
                    // let the content behind show through without a shadow.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Settings",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(onClick = {
                                            (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                                                 }
                            ) {
                                // Color.Unspecified turns off the tint that would otherwise come
                                // from the content color, so the drawable keeps its own colors,
                                // drawn at 30 by 30 dp.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                "Cache" -> {
                    // Same bar as the Settings branch except for the title text. Style, padding
                    // and back button are copied into each of the six branches, so a change to one
                    // must be repeated in the others to keep them alike.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Cache",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(onClick = {
                                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                            }
                            ) {
                                // The "Go Back" description is the only spoken name screen readers
                                // get for this button, since the IconButton has no label of its
                                // own.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                "Sessions" -> {
                    // If context is not a ComponentActivity, the as? cast yields null and the
                    // click does nothing. Otherwise onBackPressed runs the most recently added
                    // enabled callback on the dispatcher, or the activity's own back handling when
                    // none is enabled, the same path a system back gesture takes.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Sessions",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                                }
                            ) {
                                // IconButton centres this 30 dp icon inside its own larger touch
                                // area, so the tappable region is bigger than the drawn arrow.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                "Theme" -> {
                    // The bar reads no state from themeViewModel or any other view model; only the
                    // route decides what it shows, and its gradient colors are fixed in code, so
                    // switching the theme leaves this title unchanged.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Theme",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                                }
                            ) {
                                // The painter is loaded from the same arrow_back resource in every
                                // branch; replacing that drawable changes all six bars at once.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                "Refuse" -> {
                    // Here the title differs from the route: the route "Refuse" shows "Refused
                    // Matches", so renaming the route in the graph means updating this case label,
                    // while the title text can change on its own.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Refused Matches",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                                }
                            ) {
                                // Tapping this arrow on the refused matches screen goes through
                                // the activity dispatcher like every other branch; it does not pop
                                // the nested controller directly.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                "Pick_image" -> {
                    // The route "Pick_image" shows the title "Add Photo"; the underscore and
                    // capital P must match the graph's route exactly or the else branch hides the
                    // bar.
                    TopAppBar(
                        title = {
                            Text(
                                text = "Add Photo",
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF9B4AE2),
                                            Color(0xFF9B4AE2),
                                            Color(0xFFC0C0C0), // Light Gray
                                            Color(0xFF75e1fb), // Light blue
                                            Color(0xFF75e1fb), // Light blue
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(100f, 0f)
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(
                                top = 27.dp,
                                end = 5.dp,
                                bottom = 20.dp
                            ),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                                }
                            ) {
                                // This is the last labelled branch. A destination added to
                                // SettingsGraph without a case here falls to else, which leaves
                                // the top bar slot empty, so that screen's content starts at the
                                // top with no back arrow.
                                Icon(
                                    painter = painterResource(id = R.drawable.arrow_back),
                                    contentDescription = "Go Back",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(30.dp, 30.dp)
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }

                else -> {}
            }
        },
        content = {
            SettingsGraph(profileViewModel, settingsViewModel, themeViewModel, navController, navHostControllerOuter)
        }
    )
}
