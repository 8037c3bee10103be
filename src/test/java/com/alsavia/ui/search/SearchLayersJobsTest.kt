package com.alsavia.ui.search

import android.provider.Settings
import com.almetra.ProgramHarness
import org.junit.After
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.maps.StandInMaps
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.tan

/**
 * The agent's own listings and their market statistics, the schools and Realist layers of the map, from the
 * launcher's sign-in of agent1 and MainActivity's menu, against the stand-in board service (which filters getListings
 * and answers the schools near a point).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchLayersJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private val program = ProgramHarness()

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
    }

    @After
    fun stop() {
        program.close()
        stopKoin()
        ProgramHarness.playServicesVersion = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        System.clearProperty("app.remoteconfig.GPL_Config")
    }

    /** The "My listings" tile: the board's listings of agent1 in the default statuses (active and pending). */
    private fun openMyListings() {
        program.signIn()
        program.follow = false   // the web message and the tour that the sign-in opens stay queued
        assertTrue(program.waitForText("My listings"))
        program.click("My listings")
        assertTrue(program.texts().toString(), program.waitForText("8 results"))
    }

    @Test
    fun myListingsShowsTheAgentsActiveAndPendingListings() {
        openMyListings()
        assertTrue(ProgramHarness.server.requests.any { it.endsWith("?getListings") })
    }

    /** The Stats tab of the results: figures of the first stats tab ("Active") over agent1's active listings. */
    @Test
    fun theStatsTabGivesThePricesAndAgesOfTheActiveListings() {
        openMyListings()
        program.click("Stats")
        assertTrue(program.texts().toString(), program.waitForText("Average price"))
        val texts = program.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("$150,000", "$625,000", "M240100", "M240163")))
        // the "Sold" tab: none of the agent's listings shown is sold
        program.click("Sold")
        assertTrue(program.texts().toString(), program.waitForText("No listing to compute statistics"))
        assertFalse(program.texts().contains("Average price"))
    }

    /**
     * A listing of "My listings" with a public record (opened from its row): its "Public record" module opens the
     * off-market sheet with what the Realist property service holds (owner, sale).
     */
    @Test
    fun thePublicRecordModuleShowsTheOwnerAndTheLastSale() {
        openMyListings()
        // its row, the first of the list (newest first): M240100, 10 Main St, tapped (the row detects the tap itself)
        assertTrue(program.texts().toString(), program.waitForText("10 Main St"))
        val row = program.activity!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.alsavia.R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.isShown && row.height > 0)
        val now = android.os.SystemClock.uptimeMillis()
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
        // the module is further down the listing sheet: swiped up, half a screen at a time
        assertTrue(program.texts().toString(), program.waitUntil { program.activity!!.findViewById<View>(com.alsavia.R.id.left_listing_info_scroll_view)?.isShown == true })
        val sheet = program.activity!!.findViewById<androidx.core.widget.NestedScrollView>(com.alsavia.R.id.left_listing_info_scroll_view)
        assertTrue(program.texts().toString(), (0 until 10).any { program.waitForText("Public record", java.time.Duration.ofSeconds(2)).also { shown -> if (!shown) sheet.scrollBy(0, sheet.height / 2) } })
        program.click("Public record")
        assertTrue(program.texts().toString(), program.waitForText("Morgan Tremblay"))
        assertTrue(program.texts().toString(), program.texts().any { it.contains("389") })
    }

    /**
     * "Map search" over 10 Main St, then the map options' "Schools": the schools service is asked about the point the
     * map shows, and the schools it returns inside the visible area become markers (a school 2.7 km away stays off the
     * map); tapping "Schools" again takes them off.
     */
    @Test
    fun theSchoolsLayerMarksTheSchoolsOfTheVisibleArea() {
        ProgramHarness.playServicesVersion = 244631000   // a phone's Play services, which the Maps SDK accepts
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("Map search"))
        val maps = StandInMaps.maps.size   // the maps of the tests before
        program.click("Map search")
        assertTrue(program.waitUntil { StandInMaps.maps.size > maps && StandInMaps.current?.listens("CameraIdle") == true })
        val map = StandInMaps.current!!
        map.moveTo(CameraPosition(LatLng(45.48, -73.65), 15f, 0f, 0f))
        program.activity!!.findViewById<View>(com.alsavia.R.id.map_options_button).performClick()
        assertTrue(program.texts().toString(), program.waitForText("Schools"))
        program.clickIcon("Schools")
        val schools = { map.markers.filter { it.options.snippet?.startsWith("school:") == true }.mapNotNull { it.options.title }.sorted() }
        assertTrue(schools().toString(), program.waitUntil { schools().isNotEmpty() })
        assertEquals(listOf("Main Street High School", "Riverton Elementary School"), schools())
        assertTrue(ProgramHarness.server.requests.any { "getSchools" in it && "coordinates=45.4" in it })
        program.clickIcon("Schools")
        assertTrue(program.waitUntil { schools().isEmpty() })
    }

    /**
     * With the remote config's GPL_Config naming the Realist hosts (the stand-in board's), agent1 (Realist, off-market
     * search) gets the Realist layers in the map options, the parcel boundaries on by default: the map's parcel tiles
     * come from the Realist tile service, by quadkey, for the session its authenticator opened; zoomed out to 15 or
     * less, no tile is asked.
     */
    @Test
    fun theParcelLayerDrawsTheRealistTilesOfTheArea() {
        val realist = ProgramHarness.server.baseUrl + "/realist/"
        System.setProperty(
            "app.remoteconfig.GPL_Config",
            """{"apiBaseUrl":"$realist","authenticatorUrl":"authenticator","authenticatorNamespace0":"urn:standin:realist",""" +
                """"locatorUrl":"locator","locatorNamespace0":"urn:standin:realist","locatorNamespaceAuth":"urn:standin:realist","tileUrl":"tiles"}""",
        )
        ProgramHarness.playServicesVersion = 244631000
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("Map search"))
        val maps = StandInMaps.maps.size   // the maps of the tests before
        program.click("Map search")
        assertTrue(program.waitUntil { StandInMaps.maps.size > maps && StandInMaps.current?.listens("CameraIdle") == true })
        val map = StandInMaps.current!!
        program.activity!!.findViewById<View>(com.alsavia.R.id.map_options_button).performClick()
        assertTrue(program.texts().toString(), program.waitForText("Parcel Boundaries"))
        assertTrue(program.waitUntil { map.tileOverlays.isNotEmpty() })
        val provider = map.tileOverlays.single().tileProvider!!
        // the tile over 10 Main St, asked off the main thread as the map does
        fun tile(zoom: Int): Tile? {
            val n = 1 shl zoom
            val x = ((-73.65 + 180) / 360 * n).toInt()
            val y = ((1 - asinh(tan(Math.toRadians(45.48))) / PI) / 2 * n).toInt()
            var tile: Tile? = null
            thread { tile = provider.getTile(x, y, zoom) }.join(20_000)
            return tile
        }
        val parcels = tile(16)
        assertNotEquals(TileProvider.NO_TILE, parcels)
        assertTrue(parcels?.data?.isNotEmpty() == true)
        val requests = ProgramHarness.server.requests
        assertTrue(requests.contains("/realist/authenticator?WSDL"))
        assertTrue(requests.toString(), requests.any { it.startsWith("/realist/tiles?QUADKEY=") && Regex("QUADKEY=[0-3]{16}&").containsMatchIn(it) })
        val asked = requests.count { it.startsWith("/realist/tiles") }
        assertEquals(TileProvider.NO_TILE, tile(15))
        assertEquals(asked, requests.count { it.startsWith("/realist/tiles") })

        // zoomed in on 10 Main St, a tap on its parcel: the locator finds it and the sheet shows its public record
        map.moveTo(CameraPosition(LatLng(45.48, -73.65), 17f, 0f, 0f))
        map.tap(LatLng(45.48004, -73.65004))
        assertTrue(program.texts().toString(), program.waitForText("Morgan Tremblay"))
        assertTrue(requests.contains("/realist/locator?"))
        program.screenshot("j28-parcel")
    }
}
