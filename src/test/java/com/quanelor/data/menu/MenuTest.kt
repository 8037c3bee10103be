/*
 * Robolectric tests of the menu tree: lookups by MenuId descend through nested sub-menus, and
 * MenuItem equality ignores the title. Configuring the plain Application keeps the manifest's
 * Application class and its startup out of these tests.
 */
package com.quanelor.data.menu

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alsavia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuTest {

    @Test
    fun findsAnItemDeepInTheServerMenuAndTellsTheMenuKinds() {
        val favorites = MenuItem(key = MenuId.FAVORITES, uuid = "fav", type = MenuType.LIST)
        val more = MenuItem(key = MenuId.MAP_SEARCH, uuid = "map", subItems = listOf(Menu(menuItems = listOf(favorites))))
        val menu = Menu(menuItems = listOf(more))

        // FAVORITES sits inside the sub-menu of MAP_SEARCH, one level below the top, so a match
        // means getMenuItem searches nested menus. An id found nowhere gives null.
        assertEquals(favorites, menu.getMenuItem(MenuId.FAVORITES))
        assertNull(menu.getMenuItem(MenuId.SAVED_SEARCH))
        assertTrue(menu.isTabBar)
        // Resources still resolve with the plain Application, so string lookups work in this
        // class.
        assertEquals("Alsavia", ApplicationProvider.getApplicationContext<Application>().getString(R.string.app_name))
    }

    @Test
    fun findsAMenuInALaterSubMenuAndHashesEqualItemsAlike() {
        val saved = Menu(key = MenuId.SAVED_SEARCH, uuid = "saved")
        val map = MenuItem(key = MenuId.MAP_SEARCH, uuid = "map", subItems = listOf(Menu(key = MenuId.FAVORITES, uuid = "fav"), saved))
        // The match is the second sub-menu, so getMenu keeps looking past a sub-menu whose key
        // differs.
        assertEquals(saved, map.getMenu(MenuId.SAVED_SEARCH))
        // A copy that differs only in title still collapses into one set entry, so equals and
        // hashCode must leave title out.
        assertEquals(1, setOf(map, map.copy(title = "Map")).size)
    }
}
