package com.alsavia.ui.search

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.quanelor.data.listing.ListingSummary
import standin.maps.StandInMaps
import com.alsavia.ui.mls_search.MLSSearchActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import org.robolectric.shadows.ShadowToast
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberViewModel
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * Search (J22 through the map, J26), from the Application's start and agent1's sign-in, through the screens and view models
 * the search screens use, against the stand-in board service (which filters getListings).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs [block] off the main thread while the main looper turns. */
    private fun <T> run(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!call.isCompleted && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out", call.isCompleted)
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
    }

    /** agent1 signs in to MLS1 through the sign-in interactor the launcher's form calls. */
    private fun signIn() {
        ApplicationProvider.getApplicationContext<Application>()
        ProgramHarness.playServicesDevice()
        run {
            val board = (get<BoardsInitializerInteractor>().execute() as Response.Success).value.entries.first { it.id == "MLS1" }
            assertTrue(get<AgentNativeSignInInteractor>().execute(board, "agent1", "secret1") is Response.Success)
        }
    }

    private val program = ProgramHarness()

    @After
    fun stop() {
        program.close()
        stopKoin()
    }

    /** The results screen's search: the view model posts the board's answer. */
    private fun search(criteria: Map<String, Any>): ListingSearchResult {
        val vm = get<SearchResultsViewModel>()
        val first = vm.listingSearchResults.value
        vm.getListings(criteria)
        var result: ListingSearchResult? = null
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            vm.listingSearchResults.value?.takeIf { it !== first }?.let { result = it }
            if (result != null) break
            Thread.sleep(5)
        }
        return result ?: error("no search result")
    }

    @Test
    fun anMlsNumberSearchFindsTheListingAndAnUnknownNumberFindsNone() {
        signIn()
        val vm = get<SearchByNumberViewModel>()
        run { vm.initialize().join() }
        // with no number entered, the screen's message instead of a search
        run { vm.onSearch().join() }
        assertTrue(run { vm.noEntryMessage.first() }.isNotBlank())

        run { vm.onValueChange(0, "M999999").join() }
        run { vm.onSearch().join() }
        val event = run { vm.navigationEvent.first() } as NavigationEvent.Search.navigateToListings
        assertEquals(listOf("M999999"), event.listingsId)
        assertEquals(0, search(mapOf(RequestKey.NO_MLS.key to event.listingsId)).searchCount)
        assertEquals(1, search(mapOf(RequestKey.NO_MLS.key to listOf("M240114"))).searchCount)
    }

    /** The activity [from] has started of class [cls], once it has (the others it started are passed over). */
    private fun started(from: android.app.Activity, cls: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        assertTrue(program.waitUntil {
            found = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }
            found != null
        })
        return found!!
    }

    /** The "MLS number" tile: searching with no number gives the screen's message; an unknown number finds no listing. */
    @Test
    fun theMlsNumberTileWantsANumberAndFindsNoListingForAnUnknownOne() {
        program.signIn()
        program.follow = false   // the web message and the tour that the sign-in opens stay queued
        assertTrue(program.waitForText("MLS number"))
        program.click("MLS number")
        val screen = program.launch(MLSSearchActivity::class.java, started(program.activity!!, MLSSearchActivity::class.java))
        assertTrue(program.texts().toString(), program.waitForText("Number 1"))
        program.click("Search")
        assertTrue(program.waitUntil { ShadowToast.getTextOfLatestToast() == "No number specified." })

        program.type("Number 1", "M999999")
        program.click("Search")
        val results = started(screen, SearchResultsActivity::class.java)
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        program.launch(SearchResultsActivity::class.java, results)
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before })
        assertTrue(program.texts().toString(), program.waitForText("0 result"))
    }

    /**
     * "Map search": once the user has moved the map over Riverton, the map reports its camera idle
     * and the screen searches the area it shows; the markers and the list tab show what the board found.
     */
    @Test
    fun theMapSearchFindsTheListingsWhereTheUserMovesTheMap() {
        ProgramHarness.playServicesVersion = 244631000   // a phone's Play services, which the Maps SDK accepts
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("Map search"))
        program.click("Map search")
        assertTrue(program.waitUntil { StandInMaps.current?.listens("CameraIdle") == true })
        val map = StandInMaps.current!!
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        map.moveTo(CameraPosition(LatLng(45.48, -73.65), 13f, 0f, 0f))
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before && map.markers.isNotEmpty() })
        // the one active listing of the area (10 Main St); the pending one at the same address is not searched
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("M240100"), map.markers.flatMap { it.tag as List<ListingSummary> }.map { it.mlsNumber })
        assertTrue(program.texts().toString(), program.waitForText("1 result"))
    }

    @After
    fun phone() {
        ProgramHarness.playServicesVersion = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    }
}
