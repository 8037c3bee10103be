/*
 * Composable helpers that draw a menu item's remote icon and its title. Every icon is fetched from
 * the item's icon URL through the loader returned by ImageLoaders.getImageLoader and appears only
 * once loading succeeds. BadgedMenuIcon reads a count from a BadgeCountViewModel keyed by the
 * item's key and wraps the icon in a badge when that count is positive. Text size, padding and
 * icon size are derived from the current screen height in dp.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuType
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColorWithAlpha
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.factory.BadgeCountViewModelFactory
import com.quanelor.presentation.ui.user.BadgeCountViewModel

/**
 * Keying the view model by the item's key name gives each menu item its own badge model within the
 * same owner, so counts of different items don't mix.
 */
@Composable
fun BadgedMenuIcon(
    menuItem: MenuItem,
    model: BadgeCountViewModel = viewModel(key = menuItem.key.name, factory = BadgeCountViewModelFactory()),
) {
    // Runs on every recomposition with the item's badges, before the count is read.
    model.initialize(menuItem.badges)
    // collectAsState subscribes to the count, so a new value recomposes this function and updates
    // or removes the badge.
    val badgeCount =
        model.count
            .collectAsState()
            .value
            .toInt()
    // A count of zero or below shows the bare icon with no badge.
    if (badgeCount > 0) {
        BadgedBox(
            badge = {
                Badge {
                    CLText(text = "$badgeCount")
                }
            },
            content = { MenuIcon(menuItem) },
        )
    } else {
        MenuIcon(menuItem)
    }
}

/**
 * Only the success slot is given, so nothing is drawn while the image loads or if it fails. The
 * image keeps its painter's own size and is not tinted.
 */
@Composable
private fun MenuIcon(item: MenuItem) {
    val url = item.iconUrl.value
    val context = LocalContext.current
    val imageLoader = ImageLoaders.getImageLoader(context)
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = imageLoader,
        success = { state ->
            Image(
                painter = state.painter,
                contentDescription = null,
            )
        },
    )
}

/**
 * Same loading path as MenuIcon, but the result is drawn as an Icon fixed at 25 dp and tinted with
 * the given color.
 */
@Composable
fun TintedMenuIcon(
    menuItem: MenuItem,
    tint: Color,
) {
    val url = menuItem.iconUrl.value
    val context = LocalContext.current
    val imageLoader = ImageLoaders.getImageLoader(context)
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = imageLoader,
        success = { state ->
            Icon(
                painter = state.painter,
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = tint,
            )
        },
    )
}

@Composable
fun ButtonText(menuItem: MenuItem) {
    val configuration = LocalConfiguration.current
    // With a screen height of 800 dp, the text is 800 × 0.02 = 16 sp with 16 dp of padding on
    // every side.
    val fontSize = configuration.screenHeightDp.sp
    CLText(
        text = menuItem.title,
        color = if (menuItem.foregroundColor.isEmpty()) Color.Black else menuItem.foregroundColor.toComposeColorWithAlpha(),
        fontSize = fontSize * .02f,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding((configuration.screenHeightDp * .02f).dp),
    )
}

@Composable
fun RemoteMenuIcon(menuItem: MenuItem) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    val context = LocalContext.current
    val url = menuItem.iconUrl.value
    // Icon size scales with the screen height; feature tiles use a smaller icon.
    val iconSize =
        when (menuItem.type) {
            // On an 800 dp tall screen, a feature tile icon is 44 dp square and every other type
            // is 52 dp.
            MenuType.FEATURE_TILE -> screenHeight * .055f
            else -> screenHeight * .065f
        }
    SubcomposeAsyncImage(
        model =
            ImageRequest
                .Builder(context)
                .data(url)
                .build(),
        contentDescription = null,
        imageLoader = ImageLoaders.getImageLoader(context),
        modifier = Modifier.size(width = iconSize, height = iconSize),
        success = {
            Icon(
                painter = painter,
                contentDescription = "",
                tint = menuItem.foregroundColor.toComposeColorWithAlpha(),
            )
        },
    )
}
