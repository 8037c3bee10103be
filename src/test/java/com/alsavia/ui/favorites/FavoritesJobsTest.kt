package com.alsavia.ui.favorites

import android.app.Application
import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.listingInfo.components.photolist.favoritebutton.FavoriteButtonFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.quanelor.data.searchresult.SearchMode
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.R
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.network.error.dialog.EmptyResponseDialog
import com.alsavia.network.error.dialog.NoConnectivityDialog
import com.alsavia.ui.hotSheet.HotsheetActivity
import com.alsavia.ui.listingInfo.components.photolist.favoritebutton.ClientFavoritePopupWindow
import com.alsavia.ui.profile.ProfileInformationActivity
import com.alsavia.ui.savedsearch.SavedSearchActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import android.content.Intent
import com.alsavia.ui.savedsearch.ManageSavedSearchDialog
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.presentation.ui.favorite.FavoriteStatusTypePickerEvent
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.listing.GetListingSummaryInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor_old.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.presentation.ui.contact.ContactFavoritesViewModel
import com.quanelor.presentation.ui.contact.ContactInfoViewModel
import com.quanelor.presentation.ui.favorite.BaseFavoritesViewModel
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import com.quanelor.presentation.ui.savedsearch.SavedSearchesResultsViewModel
import com.quanelor.presentation.ui.savedsearch.SavedSearchesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Favourites, client flags, saved searches and hotsheets, from the
 * Application's start and agent1's sign-in, through the view models and interactors the screens
 * use, against the stand-in board service (which keeps favourites and saved searches per user);
 * the favourites tab and the saved-searches tile from the launcher's sign-in and MainActivity's menu.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoritesJobsTest {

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

    @After
    fun stopTheApplicationsKoin() {
        program.close()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs [block] off the main thread while the main looper (Volley's and the view models' thread) turns. */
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

    private fun await(job: Job) = run { job.join() }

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

    private fun listing(id: String): ListingSummary =
        (run { get<GetListingSummaryInteractor>().execute(MlsNumber(id)) } as Response.Success).value

    /** The listing ids the screen shows once they satisfy [test] (the lists are flows that keep running). */
    private fun ids(vm: BaseFavoritesViewModel, test: (List<String>) -> Boolean = { true }): List<String> =
        run { withTimeoutOrNull(10_000) { vm.favorites.first { test(it.map(Favorite::listingId)) } } }.orEmpty().map(Favorite::listingId)

    @Test
    fun myFavouritesAreAddedMovedAndRemovedInStepWithTheBoard() {
        signIn()
        val vm = get<MyFavoritesViewModel>()
        vm.initialize(FavoriteSortFilter())
        assertEquals(listOf("1001", "1005"), ids(vm) { it.isNotEmpty() }.sorted())
        val summary = listing("M240114")

        await(vm.add(listOf(summary), FavoriteStatusType.FAVORITE))
        // a new screen reads the favourites again: the board kept the new one
        val reread = get<MyFavoritesViewModel>()
        reread.initialize(FavoriteSortFilter())
        assertTrue(summary.id in ids(reread) { summary.id in it })

        await(reread.move(listOf(summary), FavoriteStatusType.POSSIBILITY))
        reread.load(FavoriteStatusType.POSSIBILITY)
        assertTrue(summary.id in ids(reread) { summary.id in it })
        await(reread.remove(listOf(summary)))
        reread.load(FavoriteStatusType.POSSIBILITY)
        assertFalse(summary.id in ids(reread) { summary.id !in it })
    }

    @Test
    fun theAgentFlagsAListingForAClientAndSeesTheClientsLists() {
        signIn()
        // the contact's screen reads the contact's lists from the board (and keeps watching them)
        get<ContactInfoViewModel>().initialize("C1", FavoriteSortFilter())
        val vm: ContactFavoritesViewModel = GlobalContext.get().get { parametersOf("C1") }
        vm.initialize(FavoriteSortFilter())
        assertEquals(listOf("1002"), ids(vm) { it.isNotEmpty() })
        val summary = listing("M240121")
        await(vm.add(listOf(summary), FavoriteStatusType.POSSIBILITY))

        // the contact's screen again: the board kept the client's new possibility
        get<ContactInfoViewModel>().initialize("C1", FavoriteSortFilter())
        val reread: ContactFavoritesViewModel = GlobalContext.get().get { parametersOf("C1") }
        reread.load(FavoriteStatusType.POSSIBILITY)
        assertEquals(listOf(summary.id), ids(reread) { it.isNotEmpty() })
    }

    /** A search saved from the results is kept by the board and deleted from the saved searches list by touch. */
    @Test
    fun aSavedSearchIsDeletedFromItsListByTouch() {
        openFromMore("Saved searches", SavedSearchActivity::class.java) {
            // what the results screen saves when the agent names the current search
            val save = get<SavedSearchesResultsViewModel>()
            save.initialize(SavedSearch())
            await(save.save(SearchCriterias(JsonObject(mapOf("ct" to JsonArray(listOf(JsonPrimitive("LAK")))))), "Everything by the lake"))
            assertTrue(save.isUpdated.value)
        }
        assertTrue(program.texts().toString(), program.waitForText("Everything by the lake"))
        val deletes = calls("setSavedSearches")
        // a long press on the row starts the selection with that search
        composeNode("Everything by the lake", SemanticsActions.OnLongClick)
        tapDescribed("Delete")
        assertTrue(program.texts().toString(), program.waitForText("Dismiss"))
        program.screenshot("j45-saved-searches-delete")
        program.click("Delete")
        assertTrue(program.texts().toString(), program.waitUntil { "Everything by the lake" !in program.texts() })
        assertTrue(calls("setSavedSearches") > deletes)
        // the board no longer keeps it
        val reread = get<SavedSearchesViewModel>()
        await(reread.initializeSavedSearches())
        assertFalse(reread.prospectsSavedSearches.value.any { it.title == "Everything by the lake" })
    }

    @Test
    fun aSearchIsNotSavedUnderAnEmptyName() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = screen.get()
        val saved = mutableListOf<String>()
        val listener = object : ManageSavedSearchDialog.OnDialogEventListener {
            override fun onSaved(description: String) { saved += description }
        }
        ManageSavedSearchDialog.newInstance("", "", listener).show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_text_input_edit_text)!!.setText("")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), saved)
        assertEquals(activity.getString(R.string.save_search_invalid_name), ShadowToast.getTextOfLatestToast())

        // open while the screen turns: the re-created dialog has lost its search and closes
        ManageSavedSearchDialog.newInstance("", "", listener).show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        val turned = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("save"))
    }

    /** The favourite status popup and the network error dialogs, open while the screen turns, come back without their callers. */
    @Test
    fun dialogsOpenWhileTheScreenTurnsComeBack() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val dialogs = listOf(NoConnectivityDialog(null), EmptyResponseDialog(null),
            ClientFavoritePopupWindow(FavoriteStatusTypePickerEvent(FavoriteStatusType.UNDEFINED, listOf(FavoriteStatusType.FAVORITE))) {})
        dialogs.forEach { it.show(screen.get().supportFragmentManager, it.javaClass.simpleName) }
        shadowOf(Looper.getMainLooper()).idle()
        val turned = screen.recreate().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs.map { it.javaClass }, dialogs.map { turned.findFragmentByTag(it.javaClass.simpleName)?.javaClass })
    }

    /** The hotsheet shows, per type, the board's counts for the chosen areas; other areas chosen by touch change them. */
    @Test
    fun theHotsheetCountsFollowTheAreasChosenByTouch() {
        openFromMore("Hotsheets", HotsheetActivity::class.java)
        val before = boardCounts()
        assertTrue(program.texts().toString(), program.waitUntil { shownCounts() == before })
        program.click("Areas")
        assertTrue(program.texts().toString(), program.waitForText("NEXT"))
        val texts = program.texts()
        val selected = texts.drop(texts.indexOf("Selected") + 1).takeWhile { it.length > 1 }
        // the areas the board keeps decide the new choice: one area of a city other than Lakeside, or of Lakeside
        val (city, area) = if ("Lakeside" in selected) "Riverton" to "Riverton North" else "Lakeside" to "Lakeside West"
        selected.filter { it != city }.forEach { program.click(it); program.waitUntil(Duration.ofMillis(200)) { false } }
        if (city !in selected) program.click(city)
        program.click("NEXT")
        assertTrue(program.texts().toString(), program.waitForText(area))
        program.click(area)
        program.click("NEXT")
        assertTrue(program.texts().toString(), program.waitForText("Price reductions"))
        val after = boardCounts()
        assertNotEquals(before, after)
        assertTrue(program.texts().toString(), program.waitUntil { shownCounts() == after })
        program.screenshot("j46-hotsheet")
    }

    private val hotsheetLabels = listOf("Coming soon", "Active", "Pending", "Sold", "Price increases", "Price reductions")

    /** The count that the hotsheet screen shows beside each type. */
    private fun shownCounts(): List<Int?> = program.texts().let { t -> hotsheetLabels.map { l -> t.getOrNull(t.indexOf(l) + 1)?.toIntOrNull() } }

    /** The counts that the board gives for the areas and types it keeps for agent1, in the screen's order. */
    private fun boardCounts(): List<Int?> = run { get<GetAllHotsheetInfosInteractor>().execute() }.map { it.count }

    /** The star of a listing's photos adds the listing to the board's favourites, and a second tap takes it out. */
    @Test
    fun theListingsStarAddsItToTheFavourites() {
        val main = program.signIn()
        program.follow = false   // the web message and the tour that the sign-in opens stay queued
        var found: List<ListingSummary>? = null
        ListingRepository().loadListingSummaries(listOf("1004"), { found = it }, { error("getListings: ${it.message}") })
        assertTrue(program.waitUntil { found != null })
        // what a tap on a result does
        (main as ShowListingHandler).showListing(SearchMode.ADVANCED, found!!.single(), found!!,
            FavoriteStatusType.UNDEFINED, null, ListingOpenStartState.EXPANDED)
        val updates = calls("updateFavorites")
        tapStar(main, "My Favorite Inactive Button")
        assertTrue(program.waitUntil { star(main, "My Favorite Active Button") != null })
        // the star shows the favourite at once; the board is told next
        assertTrue(program.waitUntil { calls("updateFavorites") == updates + 1 })
        // a new screen reads the favourites again: the board kept the listing
        val reread = get<MyFavoritesViewModel>()
        reread.initialize(FavoriteSortFilter())
        assertTrue("1004" in ids(reread) { "1004" in it })

        tapStar(main, "My Favorite Active Button")
        assertTrue(program.waitUntil { star(main, "My Favorite Inactive Button") != null })
    }

    /** The star button (described [description]) of the listing's photos, once the listing shows it. */
    private fun star(main: Activity, description: String): SemanticsNode? {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val stars = all((main as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<FavoriteButtonFragment>()
        val root = stars.firstNotNullOfOrNull { (it.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest } ?: return null
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) node
            else node.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun tapStar(main: Activity, description: String) {
        var node: SemanticsNode? = null
        assertTrue(program.waitUntil { node = star(main, description); node != null })
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The menu's Favourites tab (SearchMode.FAVORITES) lists the favourites the board keeps for agent1. */
    @Test
    fun theFavouritesTabListsTheBoardsFavourites() {
        program.signIn()
        program.follow = false   // the web message and the tour that the sign-in opens stay queued
        assertTrue(program.waitForText("Favourites"))
        program.click("Favourites")
        assertTrue(program.texts().toString(), program.waitForText("2 results"))
        assertTrue(calls("getFavorites") > 0)
    }

    /** "More" opens the saved searches, which show the searches the board keeps, the Matrix ones in their tab; one opens its results. */
    @Test
    fun theSavedSearchesFromMoreShowTheBoardsSearches() {
        openFromMore("Saved searches", SavedSearchActivity::class.java)
        assertTrue(program.texts().toString(), program.waitForText("Lakeside condos"))
        assertTrue(program.texts().any { it.contains("Riverton houses under 400k") })
        assertFalse(program.texts().any { it.contains("(Matrix)") })
        program.screenshot("j45-saved-searches")
        program.click("MATRIX")
        assertTrue(program.texts().toString(), program.waitForText("Maple Grove actives (Matrix)"))
        // a Matrix search opens its results: the listings it keeps on the board
        val list = program.activity!!
        program.click("Maple Grove actives (Matrix)")
        var started: Intent? = null
        assertTrue(program.waitUntil { started = startedFrom(list); started?.component?.className == SearchResultsActivity::class.java.name })
        program.launch(SearchResultsActivity::class.java, started)
        assertTrue(program.texts().toString(), program.waitForText("Maple Grove Centre"))
        assertFalse(program.texts().any { it.contains("Riverton") || it.contains("Lakeside") })
    }

    /**
     * Signs agent1 in, taps "More" on the tab bar, does [before], then taps [entry] and starts the
     * [screen] that the main screen starts for it (what it opened by itself after the sign-in, the
     * web message and the tour, is passed over).
     */
    private fun openFromMore(entry: String, screen: Class<out Activity>, before: () -> Unit = {}) {
        val main = program.signIn()
        program.follow = false
        assertTrue(program.texts().toString(), program.waitForText("More"))
        program.click("More")
        assertTrue(program.texts().toString(), program.waitForText(entry))
        before()
        program.click(entry)
        var started: Intent? = null
        assertTrue(program.waitUntil {
            started = generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }
            started != null
        })
        program.launch(screen, started)
    }

    /** Taps the element of the current screen described [description] (an icon button). */
    private fun tapDescribed(description: String) = composeNode(description, SemanticsActions.OnClick)

    /** Does [action] (a tap, a long press) on the Compose element of the current screen that shows or is described [label]. */
    private fun composeNode(label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>>) {
        fun roots(view: android.view.View): List<ViewRootForTest> = when {
            !view.isShown || view.width == 0 -> emptyList()
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        fun find(node: SemanticsNode): SemanticsNode? =
            if (shows(node) && node.layoutInfo.isPlaced && node.size.width > 0) node else node.children.firstNotNullOfOrNull(::find)
        var node: SemanticsNode? = null
        assertTrue("nothing shows \"$label\"", program.waitUntil {
            node = roots(program.activity!!.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            node != null
        })
        while (node!!.config.getOrNull(action) == null) node = node!!.parent
        node!!.config[action].action!!.invoke()
    }

    /** Taps the row of the current screen whose text contains [text] (a list row takes the tap on that row). */
    private fun tapRow(text: String) {
        fun find(view: android.view.View): android.view.View? {
            if (!view.isShown || view.width == 0) return null
            if (view is android.widget.TextView && view.text.toString().contains(text)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var target: android.view.View = find(program.activity!!.window.decorView) ?: error("nothing shows \"$text\": ${program.texts()}")
        while (!target.isClickable) {
            val parent = target.parent as? android.view.View ?: break
            if (parent is android.widget.AdapterView<*>) {
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                return
            }
            target = parent
        }
        target.performClick()
    }

    /**
     * In a client's folder the agent moves the client's favourites to the
     * possibilities and back and marks them all read, by the list's menu; the contact screen, read
     * again from the board, counts them where they went.
     */
    @Test
    fun aClientsFavouritesMoveToPossibilityAndBackAndAreMarkedRead() {
        val contact = openContact("Clark")
        val (before, _) = contactCounts("C1")
        val favourites = before.getValue(FavoriteStatusType.FAVORITE)
        val possibilities = before.getValue(FavoriteStatusType.POSSIBILITY)
        assertTrue(before.toString(), favourites > 0)

        var folder = openFolder(contact, "Favorites ($favourites)")
        moveAll(folder, R.id.menu_move_to_possibility, "Move to Possibilities")
        openContact(contact)
        assertTrue(program.texts().toString(), program.waitForText("Possibilities (${possibilities + favourites})"))

        folder = openFolder(program.activity!!, "Possibilities (${possibilities + favourites})")
        shadowOf(folder).clickMenuItem(R.id.mark_all_as_viewed)
        assertTrue(program.texts().toString(), program.waitForText("Mark all listings as viewed?"))
        val updates = calls("updateFavorites")
        program.click("Mark all")
        assertTrue(program.waitUntil { calls("updateFavorites") > updates })
        assertEquals(0, contactCounts("C1").second[FavoriteStatusType.POSSIBILITY])

        moveAll(folder, R.id.menu_move_to_favorite, "Move to Favorites")
        openContact(contact)
        assertTrue(program.texts().toString(), program.waitUntil {
            program.texts().containsAll(listOf("Favorites ($favourites)", "Possibilities ($possibilities)"))
        })
    }

    private val contactScreens = mutableMapOf<Activity, Intent>()

    /** Signs agent1 in, taps "Contacts & leads" on the home menu, then the contact [name]; returns the contact's screen. */
    private fun openContact(name: String): Activity {
        val main = program.signIn()
        program.follow = false
        assertTrue(program.texts().toString(), program.waitForText("Contacts & leads"))
        program.click("Contacts & leads")
        assertTrue(program.texts().toString(), program.waitForText(name))
        tapRow(name)
        var started: Intent? = null
        assertTrue(program.waitUntil { started = startedFrom(main); started?.component?.className == ProfileInformationActivity::class.java.name })
        return program.launch(ProfileInformationActivity::class.java, started).also { contactScreens[it] = started!! }
    }

    /** The contact screen of [contact] again, as going back to it shows it: read from the board. */
    private fun openContact(contact: Activity) = program.launch(ProfileInformationActivity::class.java, contactScreens.getValue(contact))

    /** Taps the tab [tab] of the contact screen [contact], once it shows the contact read from the board; returns the folder it opens, once it lists its listings. */
    private fun openFolder(contact: Activity, tab: String): Activity {
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().let { tab in it && "jamie.clark@mail.test" in it } })
        program.click(tab)
        var started: Intent? = null
        assertTrue(program.waitUntil { started = startedFrom(contact); started?.component?.className == LinkedListingActivity::class.java.name })
        val folder = program.launch(LinkedListingActivity::class.java, started)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().any { it.startsWith("$") } })
        return folder
    }

    /** Picks [menuItem] of the folder's menu, selects all its listings and taps [action]: the folder empties. */
    private fun moveAll(folder: Activity, menuItem: Int, action: String) {
        shadowOf(folder).clickMenuItem(menuItem)
        assertTrue(program.texts().toString(), program.waitForText(action))
        program.click("All")
        program.screenshot("j42-folder-" + menuItem)
        program.click(action)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().none { it.startsWith("$") } })
    }

    /** The contact's listings on the board, by status: how many, how many unread (what the contact screen reads). */
    private fun contactCounts(contactId: String): Pair<Map<FavoriteStatusType, Int>, Map<FavoriteStatusType, Int>> {
        val vm = get<ContactInfoViewModel>()
        vm.initialize(contactId, FavoriteSortFilter())
        return run { vm.totalCountByStatusType.first { it.isNotEmpty() } to vm.unreadCountByStatusType.first { it.isNotEmpty() } }
    }

    /** How many [key] calls the board has received. */
    private fun calls(key: String) = ProgramHarness.server.requests.let { synchronized(it) { it.count { r -> r.endsWith("?$key") } } }

    private fun startedFrom(from: Activity): Intent? = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
}
