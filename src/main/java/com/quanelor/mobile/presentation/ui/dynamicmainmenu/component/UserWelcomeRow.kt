/*
 * Draws a greeting row with two tap targets that report menu events through onMenuEvent.
 * AgentWelcomeRow sizes the row from the screen size. It puts the greeting and user name on the
 * left and the avatar on the right; when branded, a notification box sits before the avatar.
 * NotificationBox seeds a BadgeCountViewModel with the badge types of a message menu item. It then
 * shows either a numbered badge or the inbox icon drawn by InboxIcon.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Url
import com.quanelor.data.menu.FakeMessageMenuItemFactory
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.user.BadgeCountViewModel
import com.alsavia.R

import org.koin.androidx.compose.getViewModel

@Composable
fun AgentWelcomeRow(
    onMenuEvent: (MenuItem) -> Unit,
    welcomeString: String,
    username: String,
    initials: String,
    pictureUrl: Url,
    isBranded: Boolean,
) {
    val configuration = LocalConfiguration.current
    // The row is 6% of screen height, so an 800dp tall screen gives a 48dp row; the right-hand
    // group reuses this value.
    val height = configuration.screenHeightDp.dp * 0.06F
    val width = configuration.screenWidthDp.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The text group is fixed at 70% of full screen width, so a 400dp wide screen gives 280dp
        // before the row's 10dp side padding is counted.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(width * 0.7F),
            verticalAlignment = Alignment.CenterVertically) {
            CLText(text = welcomeString,  fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(2.dp))
            UserName(fontSize = 22.sp, username = username)
        }
        // The weighted spacer takes whatever width is left, pushing the icon group to the end
        // edge.
        Spacer(modifier = Modifier.weight(1F))
        Row(
            modifier = Modifier.height(height),
            verticalAlignment = Alignment.CenterVertically) {
            if (isBranded) {
                // This item is used only for its badge types; the click below sends a new
                // MESSAGES_CONVERSATION item, not this one.
                val menuItem = FakeMessageMenuItemFactory().create()
                NotificationBox(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                    ) {
                        onMenuEvent(MenuItem(MenuId.MESSAGES_CONVERSATION))
                    },
                    badgeTypes = menuItem.badges,
                )
                Spacer(Modifier.width(20.dp))
            }
            // Tapping the avatar area reports a MORE menu event.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                ) {
                    onMenuEvent(MenuItem(MenuId.MORE))
                },
                contentAlignment = Alignment.TopStart) {
                // A blank picture URL falls back to the initials circle; both variants use the
                // same 40dp size, so the layout does not shift.
                if (pictureUrl.isNotBlank) {
                    // Has Image
                    UserImage(circleSize = 40.dp, pictureUrl = pictureUrl)
                } else {
                    // Has Initials
                    UserInitials(circleSize = 40.dp, initials = initials)
                }
            }
        }
    }
}

@Composable
private fun NotificationBox(
    modifier: Modifier = Modifier,
    badgeTypes: List<BadgeType>,
    badgeCountViewModel: BadgeCountViewModel = getViewModel(),
) {
    // The view model gets the badge types before its count flow is read, and this runs on every
    // recomposition. collectAsState subscribes to the flow, so a new count redraws the box.
    val count = badgeCountViewModel.apply {
        initialize(badgeTypes)
    }.count.collectAsState().value
    return Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A positive count shows only the numbered badge, whose content is empty, so the inbox
        // icon is not drawn; a zero or negative count shows the icon.
        if (count > 0) {
            BadgedBox(
                badge = { Badge { CLText(text = count.toString()) } },
                content = { },
            )
        } else {
            InboxIcon()
        }
    }
}

@Composable
fun InboxIcon() {
    // The icon has a null content description and a fixed 35dp size.
    return Icon(
        painter = painterResource(id = R.drawable.ic_inbox),
        contentDescription = null,
        modifier = Modifier.size(35.dp),
    )
}
