/*
 * Renders one clickable menu tile: a Card sized by the caller whose whole surface passes the item
 * to onMenuEvent. An optional remote background image and a color layer are composed first, then a
 * content box whose padding is a fraction of the screen width. The item's type chooses the layout:
 * feature tiles place the text and icon side by side along the bottom, while every other type
 * stacks the icon above the text.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuType
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColorWithAlpha

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Tile(
    tileHeight: Dp,
    tileWith: Dp,
    menuItem: MenuItem,
    onMenuEvent: (MenuItem) -> Unit
) {
    // Padding and spacing are scaled from the device screen size in dp, not from the tile size.
    // For example, a 400dp-wide screen gives 10dp of inner padding whatever tileWith is.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    Card(
        onClick = {
            onMenuEvent(menuItem)
        },
        modifier =
            Modifier
                .size(width = tileWith, height = tileHeight)
                .background(MaterialTheme.colors.background),
        shape = RoundedCornerShape(10.dp),
        elevation = 5.dp
    ) {
        // Background is drawn first so the content box sits on top of it
        TileBackground(menuItem)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(screenWidth * 0.025f),
            contentAlignment = Alignment.BottomStart
        ) {
            // The Row uses SpaceBetween, so the text sits at the bottom left and the icon is
            // pushed to the bottom right. The extra end padding is 1% of the screen width, about
            // 4dp on a 400dp screen.
            if (menuItem.type == MenuType.FEATURE_TILE) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = screenWidth * 0.01f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    ButtonText(menuItem = menuItem)
                    TileIcon(menuItem)
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TileIcon(menuItem = menuItem)
                    // The gap between icon and text is 0.7% of the screen height, about 5.6dp on
                    // an 800dp-tall screen.
                    Spacer(Modifier.height(screenHeight * 0.007f))
                    ButtonText(menuItem = menuItem)
                }
            }
        }
    }
}

@Composable
fun TileBackground(menuItem: MenuItem) {
    // The image is composed before the color layer, and both are emitted straight into the Card's
    // content.
    TileImageBackground(menuItem)
    TileBrushedBackground(menuItem)
}

@Composable
private fun TileImageBackground(item: MenuItem) {
    val context = LocalContext.current
    val imagePath = item.backgroundImageUrl.value
    // A blank path skips building the image request, so only the color layer is composed.
    if (imagePath.isNotBlank()) {
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(imagePath)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            imageLoader = ImageLoaders.getImageLoader(context)
        )
    }
}

@Composable
private fun TileBrushedBackground(item: MenuItem) {
    when {
        // Two or more colors become a top-to-bottom gradient in list order, and exactly one color
        // becomes a flat fill. An empty list falls back to the theme's primary color.
        item.backgroundColor.size >= 2 -> Box(Modifier.background(brush = tileVerticalBrush(item)))
        item.backgroundColor.size == 1 -> Box(Modifier.background(color = item.backgroundColor[0].toComposeColorWithAlpha()))
        else -> Box(Modifier.background(color = MaterialTheme.colors.primary))
    }
}

@Composable
private fun tileVerticalBrush(item: MenuItem) = Brush.verticalGradient(
    item.backgroundColor.map { it.toComposeColorWithAlpha() }
)

@Composable
fun TileIcon(menuItem: MenuItem) {
    // When the icon URL is blank, nothing is composed here, so the tile shows its text alone.
    if (menuItem.iconUrl.isNotBlank) {
        RemoteMenuIcon(menuItem)
    }
}
