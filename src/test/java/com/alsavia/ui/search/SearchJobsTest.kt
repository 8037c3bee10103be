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
import android.widget.ListView
import android.widget.TextView
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.getEmplacements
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
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.time.Duration

/**
 * Search, through the map, from the Application's start and agent1's sign-in, through the screens and view models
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
        program.screenshot("j26-form")
        program.click("Search")
        assertTrue(program.waitUntil { ShadowToast.getTextOfLatestToast() == "No number specified." })

        program.type("Number 1", "M999999")
        program.click("Search")
        val results = started(screen, SearchResultsActivity::class.java)
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        program.launch(SearchResultsActivity::class.java, results)
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before })
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("0 result") })
        program.screenshot("j26-results")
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
        val maps = StandInMaps.maps.size   // the maps of the tests before
        program.click("Map search")
        assertTrue(program.waitUntil { StandInMaps.maps.size > maps && StandInMaps.current?.listens("CameraIdle") == true })
        val map = StandInMaps.current!!
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        map.moveTo(CameraPosition(LatLng(45.48, -73.65), 13f, 0f, 0f))
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before && map.markers.isNotEmpty() })
        // the one active listing of the area (10 Main St); the pending one at the same address is not searched
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("M240100"), map.markers.flatMap { it.tag as List<ListingSummary> }.map { it.mlsNumber })
        assertTrue(criteria + program.texts(), program.waitUntil { program.texts().contains("1 result") })
        program.screenshot("j22-map")
    }

    /** Taps the row of the current screen's lookup list that shows [label], once the list shows it. */
    private fun pick(label: String) {
        fun list() = program.activity!!.findViewById<ListView>(android.R.id.list)
        fun row(lv: ListView, i: Int) = lv.adapter.getView(i, null, lv)
        fun position(): Int? = list()?.takeIf { it.adapter != null }?.let { lv ->
            (0 until lv.adapter.count).lastOrNull { row(lv, it).findViewById<TextView>(R.id.labelTextView)?.text?.toString() == label }
        }
        assertTrue(program.texts().toString(), program.waitUntil { position() != null })
        val lv = list()
        val i = position()!!
        lv.performItemClick(row(lv, i), i, lv.adapter.getItemId(i))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Confirms the lookup list's selection (its "Select" action). */
    private fun select(form: android.app.Activity) {
        assertTrue(shadowOf(form).clickMenuItem(R.id.menu_select))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the main menu's "Search" tile: the advanced search form, once it shows its rows. */
    private fun openAdvancedSearch(): android.app.Activity {
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("MLS number"))
        program.click("Search")
        val form = program.launch(SearchActivity::class.java, started(program.activity!!, SearchActivity::class.java))
        assertTrue(program.texts().toString(), program.waitForText("Status"))
        return form
    }

    /** Picks [city] in the form's municipality field. */
    private fun pickCity(form: android.app.Activity, city: String) {
        form.findViewById<android.view.View>(R.id.municipality_text_input_edit_text).performClick()
        pick(city)
        // as a user sees it before confirming: the list has put the city among its selected ones
        program.waitUntil(Duration.ofSeconds(5)) { program.texts().contains("Selected") }
        select(form)
        assertTrue(program.texts().toString(), program.waitForText(city))
    }

    /** Taps the form's "Search" and opens the results it starts, once the board has answered. */
    private fun showResults(form: android.app.Activity) {
        program.click("Search")
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        val results = started(form, SearchResultsActivity::class.java)
        criteria = results.getSerializableExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key).toString()
        program.launch(SearchResultsActivity::class.java, results)
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before })
    }

    /** The criteria the form handed to the results, for the failure messages. */
    private var criteria = ""

    /**
     * "Search" opens the advanced search form; a search with no city is refused; once the user has
     * picked Lakeside and, among the statuses, only Sold, the results are the one sold house there.
     */
    @Test
    fun theAdvancedSearchFindsTheListingsOfTheCityAndStatusTheUserPicks() {
        val form = openAdvancedSearch()
        // no city yet: the form says so and opens no results
        val toasts = ShadowToast.shownToastCount()
        program.click("Search")
        assertTrue(program.waitUntil { ShadowToast.shownToastCount() > toasts })
        assertEquals("Select at least one city.", ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { shadowOf(form).nextStartedActivity }.none { it.component?.className == SearchResultsActivity::class.java.name })

        pickCity(form, "Lakeside")
        program.click("Status")
        pick("Sold")
        pick("Active")
        pick("Coming soon")
        select(form)
        assertTrue(program.texts().toString(), program.waitForText("Sold"))
        program.screenshot("j24-form")

        showResults(form)
        assertTrue(criteria + program.texts(), program.waitUntil { program.texts().contains("1 result") })
        program.screenshot("j24-results")

        // back on the form, "2+" of the bedrooms row (the first of the two rows): that sold house has one bedroom
        program.activity!!.finish()
        program.backTo(form)
        program.click("2+")
        program.screenshot("j24-bedrooms")
        showResults(form)
        assertTrue(criteria + program.texts(), program.waitUntil { program.texts().contains("0 result") })
    }

    /** What the current screen's lists hold, for the failure messages. */
    private fun recyclers(): String {
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is androidx.recyclerview.widget.RecyclerView) out += "${v.resources.getResourceEntryName(v.id)}: vis=${v.visibility} ${v.width}x${v.height} " +
                "items=${v.adapter?.itemCount} children=${v.childCount} shown=${v.isShown} lm=${v.layoutManager} first=${v.getChildAt(0)?.let { c -> c.javaClass.simpleName + " " + c.width + "x" + c.height + " kids=" + (c as? android.view.ViewGroup)?.childCount }}"
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(program.activity!!.window.decorView)
        return out.toString()
    }

    /** All fragments of [activity], nested ones included. */
    private fun fragments(activity: android.app.Activity): List<androidx.fragment.app.Fragment> {
        fun all(f: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
    }

    /**
     * The list tab of Lakeside's results: the sort bar's picker sorts them by price, highest first,
     * and the board's answer comes back in that order.
     */
    @Test
    fun theResultListSortsByThePickedSortFilter() {
        val form = openAdvancedSearch()
        pickCity(form, "Lakeside")
        showResults(form)
        assertTrue(criteria + program.texts(), program.waitUntil { program.texts().contains("3 results") })
        program.click("List")
        // the board's default order, the lowest price first
        assertTrue(recyclers() + program.texts(), program.waitForText("75 River Rd"))

        val results = program.activity!!
        results.findViewById<android.view.View>(R.id.sort_by_layout).performClick()
        assertTrue(program.waitUntil { fragments(results).any { it.tag == "sortFilterPickerDialogFragment" } })
        val dialog = (fragments(results).first { it.tag == "sortFilterPickerDialogFragment" } as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        val type = dialog.findViewById<android.widget.NumberPicker>(R.id.sort_filter_picker)!!
        // as the user's scroll does: the picker tells the dialog its new value
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(type, type.displayedValues.indexOf("Price"), true)
        val direction = dialog.findViewById<android.widget.NumberPicker>(R.id.sort_filter_direction_picker)!!
        direction.value = direction.displayedValues.indexOf("Highest first")
        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before })
        assertTrue(program.texts().toString(), program.waitUntil {
            program.texts().firstOrNull { it.contains("Oak Ave") || it.contains("River Rd") }?.contains("23 Oak Ave") == true
        })
    }

    /**
     * The bulk share, in the list tab of Lakeside's results with the sold house among them: with the
     * sold house and an active one picked, "Send by email" hands only the active one to the email
     * screen, as sold listings cannot be shared.
     */
    @Test
    fun theListingsTickedInTheResultListAreTheOnesSentByEmail() {
        val form = openAdvancedSearch()
        pickCity(form, "Lakeside")
        program.click("Status")
        pick("Sold")
        select(form)
        showResults(form)
        assertTrue(criteria + program.texts(), program.waitUntil { program.texts().contains("4 results") })
        program.click("List")
        assertTrue(recyclers() + program.texts(), program.waitForText("335 Oak Ave"))
        // the rows, lowest price first: 75 River Rd (active), then 335 Oak Ave (sold); each row detects its touches itself
        val list = program.activity!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        fun press(position: Int, hold: Duration) {
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            val down = android.os.SystemClock.uptimeMillis()
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
            program.waitUntil(hold) { false }
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
            program.waitUntil { true }
        }
        // a finger held on the sold house picks it; a tap adds the active one
        press(1, Duration.ofSeconds(1))
        press(0, Duration.ofMillis(50))
        program.screenshot("j23-share")
        // the selection bar's overflow
        program.clickDescribed("More options")
        assertTrue(program.texts().toString(), program.waitForText("Send by email"))
        program.clickRow("Send by email")
        assertTrue(program.waitUntil { ShadowToast.getTextOfLatestToast() == "Some listings cannot be shared." })
        started(program.activity!!, com.alsavia.ui.send.SendListingEmailActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val sent = com.alsavia.data.EnterActivityDataHolder.getData() as List<ListingSummary>
        assertEquals(listOf("1006"), sent.map { it.id })
    }

    /**
     * With the Remote Config flag on, the map search's toolbar opens the suggestion screen; typing
     * "Lake" shows the city Lakeside among the board's suggestions, and picking it hands it back to
     * the results, which search again for that city.
     */
    @Test
    fun aSuggestionPickedWhileTypingIsSearchedByTheMapSearch() {
        System.setProperty("app.remoteconfig.Allow_Autocomplete_Emplacement", "true")
        System.setProperty("app.remoteconfig.Allow_Autocomplete_POI", "true")
        ProgramHarness.playServicesVersion = 244631000
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("Map search"))
        val maps = StandInMaps.maps.size   // the maps of the tests before
        program.click("Map search")
        val results = program.activity!!
        // the search bar the results screen puts in its toolbar, once the map has searched
        fun bar() = fragments(results).lastOrNull { it is com.alsavia.ui.search.suggestion.SearchSuggestionReadOnlyFragment && it.isResumed }
        // the user moves the map over Riverton, which the screen searches
        assertTrue(program.waitUntil { StandInMaps.maps.size > maps && StandInMaps.current?.listens("CameraIdle") == true })
        val searches = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        StandInMaps.current!!.moveTo(CameraPosition(LatLng(45.48, -73.65), 13f, 0f, 0f))
        assertTrue(fragments(results).toString(), program.waitUntil { bar() != null && ProgramHarness.server.requests.count { it.endsWith("?getListings") } > searches })
        shadowOf(Looper.getMainLooper()).idle()
        bar()!!.requireView().findViewById<android.view.View>(R.id.suggestion_search_layout).performClick()
        var request: android.content.Intent? = null
        assertTrue(results.javaClass.simpleName + fragments(results), program.waitUntil {
            request = generateSequence { shadowOf(results).nextStartedActivity ?: shadowOf(results.application).nextStartedActivity }
                .firstOrNull { it.component?.className == com.alsavia.ui.search.suggestion.SearchSuggestionActivity::class.java.name }
            request != null
        })
        val screen = program.launch(com.alsavia.ui.search.suggestion.SearchSuggestionActivity::class.java, request!!)
        assertTrue(program.waitUntil { screen.findViewById<TextView>(R.id.auto_complete_text_view) != null })
        screen.findViewById<TextView>(R.id.auto_complete_text_view).text = "Lake"
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Lakeside") })
        program.click("Lakeside")
        assertTrue(program.waitUntil { screen.isFinishing })
        val answer = shadowOf(screen).resultIntent
        assertEquals(listOf("ct:LAK"), answer.getEmplacements(
            com.alsavia.ui.search.suggestion.SearchSuggestionFragment.EMPLACEMENT_SELECTIONS_KEY)?.map { it.serviceValue })

        val before = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        shadowOf(results).receiveResult(request!!, shadowOf(screen).resultCode, answer)
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > before })

        // a place of the Places list: the bar then reads its name, and the map searches where it is
        program.backTo(results)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("3 results") && program.texts().any { it.startsWith("Lakeside") } })
        program.screenshot("j25-lakeside")
        program.click(program.texts().first { it.startsWith("Lakeside") })
        val placeRequest = started(results, com.alsavia.ui.search.suggestion.SearchSuggestionActivity::class.java)
        val places = program.launch(com.alsavia.ui.search.suggestion.SearchSuggestionActivity::class.java, placeRequest)
        assertTrue(program.waitUntil { places.findViewById<TextView>(R.id.auto_complete_text_view) != null })
        places.findViewById<TextView>(R.id.auto_complete_text_view).text = "Montr"
        assertTrue(program.texts().toString(), program.waitForText("Montréal"))
        program.screenshot("j25-places")
        program.click("Montréal")
        assertTrue(program.waitUntil { places.isFinishing })
        val searched = ProgramHarness.server.requests.count { it.endsWith("?getListings") }
        shadowOf(results).receiveResult(placeRequest, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        program.backTo(results)
        assertTrue(program.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?getListings") } > searched })
        // the map shows Montréal and around it: 9 listings for sale
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Montréal") && program.texts().contains("9 results") })
        program.screenshot("j25-place")
    }

    @After
    fun flagOff() {
        System.clearProperty("app.remoteconfig.Allow_Autocomplete_Emplacement")
        System.clearProperty("app.remoteconfig.Allow_Autocomplete_POI")
    }

    @After
    fun phone() {
        ProgramHarness.playServicesVersion = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    }
}

/**
 * Registered for every test in robolectric.properties (one sandbox). The advanced search form's criteria tabs are a TabHost. Robolectric's own TabHost stand-in
 * calls the tab listener on every setCurrentTab, also for the tab already shown, and has no tab
 * widget until the view is in a window; a phone's TabHost does neither. These two let the
 * framework's TabHost and TabSpec run as on a phone.
 */
@Implements(android.widget.TabHost::class)
class PhoneTabHost : ShadowViewGroup()

@Implements(android.widget.TabHost.TabSpec::class)
class PhoneTabSpec
