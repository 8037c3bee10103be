/*
 * Renders one menu as a vertical run of rows: an optional section heading, then one clickable row
 * per menu item, each followed by a 1dp divider. LineContent emits its pieces without a container
 * of its own, so the caller's layout stacks them. Taps are reported through onMenuEvent with the
 * tapped item.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuItem
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.theme.LightGrayLineBackgroundColor

@Composable
fun LineContent(
    menu: Menu,
    onMenuEvent: (menuItem: MenuItem) -> Unit,
    isLast : Boolean,
    showSections : Boolean) {

    // Each section opens with a 40dp band, and the last one also closes with a band, so n sections
    // draw n+1 bands.
    if(showSections)
        Divider(color = LightGrayLineBackgroundColor, thickness = 40.dp)

    // Untitled menus skip both the heading and the divider under it.
    if (menu.title.isNotEmpty()) {
        TitleLine(menu.title)
        Divider(color = LightGrayLineBackgroundColor, thickness = 1.dp, )
    }

    for (item in menu.menuItems) {
        LineMenuItem(item, onMenuEvent)
        Divider(color = LightGrayLineBackgroundColor, thickness = 1.dp)
    }

    if(isLast && showSections)
        Divider(color = LightGrayLineBackgroundColor, thickness = 40.dp)
}

@Composable
fun LineMenuItem(menuItem: MenuItem, onMenuEvent: (menuItem: MenuItem) -> Unit) {
    // The click covers the whole 50dp row, so a tap anywhere on the line fires the item.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable { onMenuEvent(menuItem) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(20.dp))
        // The icon and its 10dp gap are drawn only when there is an icon URL. Without one, the
        // text starts right after the 20dp spacer.
        if (menuItem.iconUrl.isNotBlank) {
            TintedMenuIcon(menuItem, MaterialTheme.colors.primary)
            Spacer(Modifier.width(10.dp))
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CLText(menuItem.title, fontSize = 16.sp)
            // The subtitle is optional. Both text lines share the fixed 50dp row height.
            if (menuItem.subTitle.isNotEmpty()) {
                CLText(menuItem.subTitle, fontSize = 14.sp, color = Color.DarkGray)
            }
        }
    }
}

@Composable
fun TitleLine(title : String) {
    // Equal 5dp spacers above and below give the heading its vertical padding.
    Spacer(Modifier.height(5.dp))
    CLText(title, fontSize = 22.sp, modifier = Modifier.padding(start=10.dp))
    Spacer(Modifier.height(5.dp))
}
