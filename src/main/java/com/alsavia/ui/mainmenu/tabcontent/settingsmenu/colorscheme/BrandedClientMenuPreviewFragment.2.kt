package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.quanelor.data.common.Color
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.Menus
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.ButtonText
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.TileBackground
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.TileIcon
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.tilePadding
import com.alsavia.ui.common.extensionfunctions.pxToDp
import com.alsavia.ui.utils.FileUtil

@Composable
fun ClientMenuPreview(
    menus: Menus,
    primaryColor: Color,
    accentColor: Color,
    headerImageLocalPath: String?
) {
    androidx.compose.animation.AnimatedVisibility(visible = true) {
        // Tile components read MaterialTheme colors, so the chosen colors show as primary and
        // secondary.
        MaterialTheme(
            colors = lightColors(
                primary = primaryColor.toComposeColor(),
                secondary = accentColor.toComposeColor()
            )
        ) {
            ClientMenuPreviewContent(menus, headerImageLocalPath)
        }
    }
}

@Composable
internal fun ButtonGridPreview(menuItems: List<MenuItem>) {
    // Holds the grid's own measured pixel size, so the tiles can be sized to fill the visible box;
    // writing it recomposes the grid.
    var tileBoxContentSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Scrolling is off because tile sizes are derived from the measured box to fit it.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                tileBoxContentSize = coordinates.size
            },
        contentPadding = PaddingValues(tilePadding),
        verticalItemSpacing = tilePadding,
        horizontalArrangement = Arrangement.spacedBy(tilePadding),
        userScrollEnabled = false,
    ) {
        // Before the first layout pass the measured size is zero, so tiles start at zero or below
        // and are resized once onGloballyPositioned stores the real size.
        val heightValue = Dp(tileBoxContentSize.height.pxToDp)
        val widthValue = Dp(tileBoxContentSize.width.pxToDp)

        items(items = menuItems) { item ->

            val tileHeight = when (menuItems.size) {
                1 -> {
                    heightValue - tilePadding
                }

                // If tilePadding were 8dp, a 600dp box gives (600 - 16) / 2 = 292dp per tile.
                2 -> {
                    // (Total Height - Total Spaces) / Total rows
                    (heightValue - (tilePadding * 2)) / 2
                }

                // indexOf matches by equals, so any item equal to the first one also gets the
                // taller half height.
                3 -> {
                    if (menuItems.indexOf(item) == 0) {
                        heightValue / 2
                    } else {
                        (heightValue / 2) - tilePadding
                    }
                }

                else -> {
                    (heightValue / 2) - tilePadding
                }
            }

            // If tilePadding were 8dp, a 400dp box gives 192dp tiles in two columns, or one 384dp
            // tile for a single item.
            val tileWith = if (menuItems.size > 1) {
                (widthValue / 2) - tilePadding
            } else {
                widthValue - (tilePadding * 2)
            }

            PreviewTile(item, tileHeight, tileWith)
        }
    }
}

@Composable
private fun PreviewTile(
    item: MenuItem,
    tileHeight: Dp,
    tileWith: Dp
) {
    Card(
        modifier = Modifier
            .size(width = tileWith, height = tileHeight)
            .background(MaterialTheme.colors.background),
        shape = RoundedCornerShape(10.dp),
        elevation = 2.dp
    ) {
        // The Card stacks its children, so later ones draw on top of the background.
        TileBackground(item = item)
        ButtonText(item = item)
        TileIcon(item = item)
    }
}

@Composable
private fun HeaderContent(headerImageLocalPath: String?) {
}

@Composable
internal fun PreviewCompanyLogo(headerImageLocalPath: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank path leaves an empty 160dp row, which keeps the header height.
        headerImageLocalPath?.let { path ->
            if (path.isNotBlank()) {
                val painter = rememberAsyncImagePainter(FileUtil.loadImageFromFile(path))
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = 55.dp,
                            end = 55.dp
                        )
                        .defaultMinSize(minWidth = 250.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.FillWidth
                )

            }
        }
    }
}
