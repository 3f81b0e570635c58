/*
 * Builds the profile settings screen: a photo header whose overlaid icon opens the image picker,
 * and a rounded sheet drawn over the header's lower edge. The sheet holds four single-line fields
 * (name, username, about text, telegram) and then rows that navigate elsewhere. Each field keeps
 * its own remembered TextFieldValue and focus flag, and passes both to its trailing checkmark
 * together with the view models and the focus manager, so saving starts from the icon and not from
 * the field. Inner routes go through navHostController, while logout uses the outer controller.
 */
package com.android.senses.presentation.ui.navigation.screens.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.android.senses.R
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.presentation.ui.general.LoadImage
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SettingsViewModel

/**
 * The user may be null while the profile is loading, so every read of it below falls back to an
 * empty string or skips the avatar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Settings(
    user: UserData?,
    navHostController: NavHostController,
    settingsViewModel: SettingsViewModel,
    navHostControllerOuter: NavHostController,
    profileViewModel: ProfileViewModel
) {
    // This seeds the view model with the profile's user, and again whenever the profile reloads
    // it, so the values the save actions send back unchanged (telegram, about) stay current.
    // Nothing is seeded while the user is still missing.
    if (user != null && settingsViewModel.user.value != user)
        settingsViewModel.setUser(user)

    // The same focus manager is used by the background tap handler and by each checkmark, so any
    // of them can close the keyboard.
    val focusManager = LocalFocusManager.current

    // remember has no key, so the starting text is read from user only at first composition. If
    // user is null then and arrives later, the field stays empty and is not refilled. The other
    // three fields follow the same rule.
    val userName = remember { mutableStateOf(TextFieldValue(user?.name ?: "")) }
    // Each focus flag is written only by its field's onFocusChanged and is read by that field's
    // trailing checkmark.
    val isUserNameFocused = remember { mutableStateOf(false) }

    val nickName = remember { mutableStateOf(TextFieldValue(user?.username ?: "")) }
    val isNickNameFocused = remember { mutableStateOf(false) }

    val description = remember { mutableStateOf(TextFieldValue(user?.aboutInfo ?: "")) }
    val isDescriptionFocused = remember { mutableStateOf(false) }

    val telegram = remember { mutableStateOf(TextFieldValue(user?.telegram ?: "")) }
    val isTelegramFocused = remember { mutableStateOf(false) }

    // The whole scrolling layout is clickable with indication = null, so a tap that its children
    // do not handle clears focus without drawing a ripple.
    val scrollState = rememberScrollState()
    val interactionSource = remember {
        MutableInteractionSource()
    }

    ConstraintLayout(
        modifier = Modifier
            .verticalScroll(scrollState)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                focusManager.clearFocus()
            }
    ) {
        // Only two references exist. The sheet is placed relative to the header, and the header's
        // constrainAs block is empty, so it stays at the layout's start.
        val (photo, settings) = createRefs()

        // Header height is derived from the screen width
        val headerHeight =
            LocalConfiguration.current.screenWidthDp / 3 * 3.35

        // screenWidthDp is an Int, so the division by 3 truncates before the multiply. A width of
        // 360 gives 120 * 3.35 = 402.0 dp, and a width of 412 gives 137 * 3.35 = 458.95 dp, not
        // 412 * 3.35 / 3.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight.dp)
                .constrainAs(photo) {
                },
            contentAlignment = Alignment.Center
        ) {
            // Inside this let, photo names the user, not the layout reference of the same name.
            // The avatar is loaded only once a user is present.
            user?.let { photo ->
                LoadImage(photo.avatar, true, true)
            }

            // This is its own interaction source with no indication, so tapping the camera icon
            // shows no ripple and does not share state with the background click.
            val photoInteractionSource = remember { MutableInteractionSource() }

            // Box draws its children in order, so this 70%-white icon sits on top of the avatar. A
            // tap builds the picker navigation action and invokes it at once.
            Icon(
                painter = painterResource(id = R.drawable.photo),
                contentDescription = "change photo icon",
                modifier = Modifier
                    .size(150.dp)
                    .clickable(
                        interactionSource = photoInteractionSource,
                        indication = null
                    ) { NavigateToPickImage(navHostController).invoke() },
                tint = Color.White.copy(0.7f)
            )
        }

        // The order of modifiers matters here. clip comes before background, so the fill takes the
        // rounded top corners. padding comes after background, so the 30/40 dp inset falls inside
        // the coloured area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 30.dp, vertical = 40.dp)
                .constrainAs(settings) {
                    // The negative margin pulls the sheet 40 dp up over the header's bottom edge,
                    // the same as the 40 dp corner radius, so the curve overlaps the photo.
                    top.linkTo(photo.bottom, (-40).dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ProfileCircle receives an empty URL when there is no user, not null.
                ProfileCircle(
                    size = 45.dp,
                    imageUrl = user?.avatar ?: ""
                )
            }

            // The spacers set the vertical rhythm: 10 dp between related rows, 30–40 dp before
            // each section heading, and 50 dp after the last row so it can scroll clear of the
            // edge.
            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = stringResource(id = R.string.profile_text),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // onValueChange stores the whole TextFieldValue and not just the text, so the cursor
            // and selection survive recomposition. Edits stay local until the trailing checkmark
            // acts on the userName state.
            TextField(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged { focus ->
                        isUserNameFocused.value = focus.isFocused
                    },
                value = userName.value,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                onValueChange = {
                    it.let { textFieldValue ->
                        userName.value = textFieldValue
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.person),
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    UserNameCheckmark(
                        isUserNameFocused,
                        settingsViewModel,
                        focusManager,
                        profileViewModel,
                        userName
                    )
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Despite its name, tertiaryColor holds colorScheme.primary, the sheet's fill colour.
            // It is read once here so the coroutine below can use it outside composition.
            val tertiaryColor = MaterialTheme.colorScheme.primary
            // The starting border colour equals the sheet colour, so the border cannot be seen
            // until updateNicknameColor sets a different one. Because of remember, the choice
            // survives recomposition.
            val nicknameFieldColor = remember { mutableStateOf(tertiaryColor) }

            // Highlight the nickname field when it is not a valid username
            LaunchedEffect(key1 = nickName.value.text) {
                // On every change to the nickname text, the border takes the colour captured
                // above, which matches the sheet's own background, or turns red when the text
                // fails the same username check that the save checkmark applies.
                updateNicknameColor(tertiaryColor, nickName, nicknameFieldColor)
            }

            // The border is added after clip and background and uses the same 25 dp radius, so the
            // 2 dp outline follows the clipped pill shape. Its colour is read from state on every
            // recomposition.
            TextField(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged { focus ->
                        isNickNameFocused.value = focus.isFocused
                    }
                    .border(2.dp, nicknameFieldColor.value, RoundedCornerShape(25.dp)),
                value = nickName.value,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                onValueChange = {
                    it.let { textFieldValue ->
                        nickName.value = textFieldValue
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.mail_dog),
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    NicknameCheckmark(
                        isNickNameFocused,
                        settingsViewModel,
                        focusManager,
                        profileViewModel,
                        nickName
                    )
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The about text is edited in a one-line, 50 dp field just like the others.
            // AboutCheckmarkIcon returns a composable lambda, and the trailing () invokes it
            // inside this slot. Besides its own field's state, it also receives the name state.
            TextField(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged { focus ->
                        isDescriptionFocused.value = focus.isFocused
                    },
                value = description.value,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                onValueChange = {
                    it.let { textFieldValue ->
                        description.value = textFieldValue
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.text_bubble),
                        contentDescription = null
                    )
                },
                trailingIcon = { AboutCheckmarkIcon(
                    isDescriptionFocused,
                    settingsViewModel,
                    profileViewModel,
                    focusManager,
                    userName,
                    description
                )() }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // This field follows the same pattern as the about field. The telegram checkmark is
            // built by a factory and invoked at once, and it receives the name state as well as
            // the telegram state.
            TextField(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .onFocusChanged { focus ->
                        isTelegramFocused.value = focus.isFocused
                    },
                value = telegram.value,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 15.sp
                ),
                onValueChange = {
                    it.let { textFieldValue ->
                        telegram.value = textFieldValue
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.tertiary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.paperplane),
                        contentDescription = null
                    )
                },
                trailingIcon = { TelegramCheckmarkIcon(
                    isTelegramFocused,
                    settingsViewModel,
                    focusManager,
                    profileViewModel,
                    userName,
                    telegram
                )() }
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Section headings use the secondary colour at 13 sp, which sets them apart from the
            // 15 sp field text.
            Text(
                text = stringResource(id = R.string.main_text),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Each entry opens its own route in the settings graph.
            SettingsItem(
                icon = R.drawable.internaldrive,
                text = R.string.cache_size_text,
                modifier = Modifier.size(17.dp)
            ) {
                // Each row's action builds a navigation object around the inner controller and
                // invokes it at once. The object is not kept between taps.
                NavigateToCache(navHostController).invoke()
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Each icon has a size set by its own modifier (15–20 dp), so glyphs with different
            // artwork line up visually.
            SettingsItem(
                icon = R.drawable.circle_righthalf_filled_inverse,
                text = R.string.decor_text,
                modifier = Modifier.size(15.dp)
            ) {
                NavigateToTheme(navHostController).invoke()
            }

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(id = R.string.confidentiality_title),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // This row and the next one lead to session and password screens through the inner
            // controller, the same as the main section.
            SettingsItem(
                icon = R.drawable.iphone_gen3,
                text = R.string.active_session,
                modifier = Modifier.size(15.dp)
            ) {
                NavigateToSessions(navHostController).invoke()
            }

            Spacer(modifier = Modifier.height(10.dp))

            SettingsItem(
                icon = R.drawable.ellipsis_bubble,
                text = R.string.change_password,
                modifier = Modifier.size(15.dp)
            ) {
                NavigateToChangePassword(navHostController).invoke()
            }

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(id = R.string.another_settings_title),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            SettingsItem(
                icon = R.drawable.ellipsis_bubble,
                text = R.string.support,
                modifier = Modifier.size(15.dp)
            ) { }

            Spacer(modifier = Modifier.height(10.dp))

            SettingsItem(
                icon = R.drawable.ellipsis_bubble,
                text = R.string.suggest_an_idea,
                modifier = Modifier.size(15.dp)
            ) { }

            Spacer(modifier = Modifier.height(10.dp))

            // Like the other rows, the refuse action goes through the inner navHostController, not
            // the outer one that logout uses.
            SettingsItem(
                icon = R.drawable.xmark_square,
                text = R.string.refuse_to_use,
                modifier = Modifier.size(15.dp)
            ) {
                RefuseNavigation(navHostController).invoke()
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The share-style glyph is turned 90 degrees by rotate, applied before size, so it is
            // laid out at 20 dp and drawn rotated about its centre.
            SettingsItem(
                icon = R.drawable.square_and_arrow_up,
                text = R.string.logout,
                modifier = Modifier.rotate(90f).size(20.dp)
            ) {
                // Logout runs in the background while the outer controller leaves for the
                // authorization screen; popping Main_screen means Back cannot return here.
                LogoutNavigation(user, settingsViewModel, navHostControllerOuter).invoke()
            }

            // This trailing spacer sits inside the padded sheet, so the total gap below the last
            // row is 50 dp plus the 40 dp vertical padding.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
