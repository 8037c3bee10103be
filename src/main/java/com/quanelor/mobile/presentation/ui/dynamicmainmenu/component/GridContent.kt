/*
 * Shows a menu's items as tiles in a two-column staggered grid laid over a top divider. The grid's
 * measured pixel size is stored in remembered state, and each tile's height and width are derived
 * from that size. A change in size triggers recomposition and new tile sizes. An item keyed
 * INSTAVIEW gets its own tile, and every other item gets a Tile that forwards clicks through
 * onMenuEvent.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuType
import com.alsavia.ui.common.extensionfunctions.pxToDp

import kotlin.math.ceil

/**
 * Column count shared by the grid and both size helpers; changing it changes rows per screen and
 * tile width together.
 */
private const val nbColumn = 2
val tilePadding = 10.dp

@Composable
fun GridContent(menu: Menu, onMenuEvent: (type: MenuItem) -> Unit) {
    // Starts at zero, so the first composition sizes tiles from a zero size until the grid reports
    // its real size.
    var intSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Drawn under the grid; the grid's top padding of two tilePadding clears this spacer,
        // divider and spacer.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(tilePadding))
            Divider(
                startIndent = 0.dp,
                thickness = 1.dp,
                color = Color.LightGray
            )
            Spacer(modifier = Modifier.height(tilePadding))
        }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(nbColumn),
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    // Writing state here causes recomposition whenever the grid's size changes.
                    intSize = it.size
                },
            contentPadding = PaddingValues(
                top = tilePadding * 2,
                start = tilePadding,
                end = tilePadding
            ),
            verticalItemSpacing = tilePadding,
            horizontalArrangement = Arrangement.spacedBy(tilePadding)
        ) {
            // Measured size of the grid, converted from pixels to dp
            val screenHeightDp: Dp = intSize.height.toFloat().pxToDp.dp - tilePadding
            val screenWidthDp: Dp = intSize.width.toFloat().pxToDp.dp

            items(menu.menuItems) { item ->
                val tileHeight = computeTileHeight(
                    screenHeightDp,
                    menu.menuItems.size,
                    item.type
                )
                val tileWidth = computeTileWidth(screenWidthDp)

                // The INSTAVIEW tile does not receive onMenuEvent.
                if (item.key == MenuId.INSTAVIEW) {
                    InstaviewTile(tileHeight, tileWidth, item)
                } else {
                    Tile(tileHeight, tileWidth, item, onMenuEvent)
                }
            }
        }
    }
}

/**
 * Called once per item, so nbItems is at least one and the division is never by zero.
 */
fun computeTileHeight(screenHeightDp: Dp, nbItems: Int, tileType: MenuType): Dp {
    // Splits the height into rows, for example 610dp with 5 items gives ceil(2.5)=3 rows, about
    // 203.3dp each.
    var tileHeight: Dp = screenHeightDp / ceil((nbItems / nbColumn.toFloat()))
    // Subtracts 12.5dp per row, giving about 190.8dp in the example above.
    tileHeight -= (tilePadding + tilePadding / 4)
    if (tileType == MenuType.TALL_TILE) {
        // A tall tile spans two rows plus one row gap: 2 × 190.8 + 10, about 391.7dp.
        tileHeight = tileHeight * 2 + tilePadding
    }

    return tileHeight
}

/**
 * Splits the whole width evenly with no padding taken off, so 400dp gives 200dp per column.
 */
fun computeTileWidth(screenWithDp: Dp): Dp {
    return (screenWithDp / nbColumn)
}
