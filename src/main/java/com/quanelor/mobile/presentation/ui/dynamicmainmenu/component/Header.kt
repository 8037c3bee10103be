/*
 * Builds two user headers from the userInfo state of UserInfoViewModel, which defaults to the
 * instance Koin provides. The agent header shows the app image and a welcome row that passes menu
 * events on, while the more-menu header stacks the avatar, the name and the office. Both functions
 * ask the view model to load user info and then collect its state, so they redraw when that state
 * changes.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.menu.MenuItem
import com.quanelor.mobile.presentation.ui.theme.LightGrayLineBackgroundColor as lightGrayLineBackgroundColor
import com.quanelor.presentation.ui.user.UserInfoViewModel
import org.koin.androidx.compose.getViewModel

@Composable
fun AgentMenuHeader(onMenuEvent: (MenuItem) -> Unit, userInfoViewModel: UserInfoViewModel = getViewModel()) {
    userInfoViewModel.loadUserInfo()
    val state = userInfoViewModel.userInfo.collectAsState().value
    AgentAppHeaderImage()
    // Initials and branding come from methods on the same userInfo snapshot, so they always match
    // the name and picture shown beside them.
    AgentWelcomeRow(
            onMenuEvent = onMenuEvent,
            welcomeString = state.welcomeString,
            username = state.userInfo.displayName,
            initials = state.userInfo.initials(),
            pictureUrl = state.userInfo.pictureUrl,
            isBranded = state.userInfo.haveBranding()
    )
}

@Composable
fun MoreMenuHeader(userInfoViewModel: UserInfoViewModel = getViewModel()) {
    userInfoViewModel.loadUserInfo()
    val userInfo = userInfoViewModel.userInfo.collectAsState().value.userInfo
    // All three rows below use the same light gray background, so they form one block.
    CenteredUserImage(
        circleSize = 75.dp,
        initials = userInfo.initials(),
        pictureUrl = userInfo.pictureUrl,
        backgroundColor = lightGrayLineBackgroundColor
    )

    CenteredUserName(
        fontSize = 16.sp,
        textColor = MaterialTheme.colors.primary,
        username = userInfo.displayName,
        backgroundColor = lightGrayLineBackgroundColor
    )

    UserOfficeInformation(
        officeName = userInfo.officeName,
        backgroundColor = lightGrayLineBackgroundColor
    )
}
