/*
 * Exercises the app's local data sources through the Koin graph that the real Application builds,
 * under Robolectric, with a fresh Application for each test. The setup runs in a fixed order. The
 * class hook prepares the shared server, sets the device id and stops any leftover Koin. Each test
 * then sets the id again and creates the Application. The @After stops Koin so the next
 * Application can register its modules. Tests take their objects from Koin, so they see what the
 * app would see, and tests that use the legacy SQLite helper wipe its tables first.
 */
package com.quanelor.datasource.local

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.data.SavedSearch as LegacySavedSearch
import com.alsavia.data.PrivateNote
import com.alsavia.database.DatabaseHelper
import com.quanelor.data.application.version.Version
import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.Menus
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityKey
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.datasource.local.board.BoardLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSource
import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.migration.LocalFavoritesMigrationInteractor
import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/** The app's local storage as Koin wires it: SQLDelight on the Android driver, legacy SQLite, settings, preferences. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocalStorageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            // Touching the harness's server initializes it once for the whole class, before any
            // Application is created.
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            // Clears a Koin context that an earlier test class may have left running, because
            // startKoin fails while one is active.
            stopKoin()
        }
    }

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun startTheApplication() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        // With lazy loading on, this first request for the context is what creates the Application
        // and, through it, the Koin graph the tests read.
        ApplicationProvider.getApplicationContext<Application>()
    }

    /** The next test's Application starts Koin again. */
    @After
    fun stopTheApplicationsKoin() = stopKoin()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The legacy helper is a process-wide singleton: it keeps the rows of earlier tests. */
    private fun legacyDatabase(): DatabaseHelper = DatabaseHelper.getInstance().apply {
        // Private notes are not cleared here; the test that uses them clears them itself.
        deleteAllCities()
        deleteAllFavorites()
        deleteAllSavedSearches()
    }

    @Test
    fun boardsFromTheServiceAreStoredWholeAndFoundByProvinceAndId() = runBlocking {
        // The initializer fetches the boards from the service and writes them locally, so the
        // local reads below must return exactly what it stored, in the same order.
        val boards = (get<BoardsInitializerInteractor>().execute() as Response.Success).value.entries
        assertTrue(boards.size > 1)
        val local = get<BoardLocalDataSource>()
        assertEquals(boards, local.getAllBoards())
        // Provinces come back without duplicates, in first-seen order, matching distinct() over
        // the fetched boards.
        assertEquals(boards.map { it.province }.distinct(), local.getBoardProvinces())
        val first = boards.first()
        // The province is passed lower-cased, so the check does not depend on the case it was
        // stored in.
        assertEquals(boards.filter { it.province == first.province }, local.getBoardsForProvince(first.province.lowercase()))
        assertEquals(first, local.getBoard(first.id))
        // An unknown id gives a default Board, not null.
        assertEquals(Board(), local.getBoard("none"))
    }

    @Test
    fun theMenuIsKeptAsOneReplacedRowThatItsFlowFollows() = runBlocking {
        val local = get<MenuLocalDataSource>()
        // Before any update the source yields an empty Menus, not null.
        assertEquals(Menus(), local.get())
        fun menus(title: String) = Menus(MenuId.UNKNOWN, title, listOf(Menu(menuItems = listOf(MenuItem(key = MenuId.FAVORITES, uuid = "fav", title = title)))))
        local.update(menus("first"))
        local.update(menus("second"))
        assertEquals(menus("second"), local.get())
        // The flow's first emission is the current row. After clear it emits the empty Menus
        // rather than nothing, so first() does not hang or throw.
        assertEquals(menus("second"), local.getAsFlow().first())
        local.clear()
        assertEquals(Menus(), local.getAsFlow().first())
    }

    @Test
    fun favouritesAreKeptPerStatusSortedByDateMovedMarkedAndRenamed() = runBlocking {
        val local = get<MyFavoriteLocalDataSource>()
        val older = Favorite("1001", FavoriteStatusType.FAVORITE, LocalDateTime(2024, 1, 5, 10, 0), "agent", true)
        // Listing 1001 appears under two statuses, so a favourite is keyed by listing id together
        // with status.
        val possible = Favorite("1001", FavoriteStatusType.POSSIBILITY, LocalDateTime(2024, 2, 5, 10, 0), "agent", false)
        val newer = Favorite("1002", FavoriteStatusType.FAVORITE, LocalDateTime(2024, 3, 5, 10, 0), "agent", true)
        local.initialize(listOf(possible, newer, older))
        // The default order is newest creation date first: March, then February, then January. The
        // ascending filter reverses this.
        assertEquals(listOf(newer, possible, older), local.getFavorites().first().getFavorites())
        assertEquals(listOf(older, possible, newer), local.getFavorites(FavoriteSortFilter(SortFilterDirection.ASCENDING)).first().getFavorites())

        // Moving 1002 from FAVORITE to REJECTED changes only its status; its creation date and
        // read flag stay as they were.
        local.move(listOf("1002"), FavoriteStatusType.FAVORITE, FavoriteStatusType.REJECTED)
        local.markAsRead(listOf("1001"), FavoriteStatusType.POSSIBILITY)
        // markAsUnread targets only 1001's FAVORITE row, so the POSSIBILITY row just marked read
        // keeps isRead = true.
        local.markAsUnread(listOf("1001"), FavoriteStatusType.FAVORITE)
        assertEquals(newer.copy(statusType = FavoriteStatusType.REJECTED), local.getFavorite("1002", FavoriteStatusType.REJECTED).first())
        // A listing with no row under the requested status comes back as a default Favorite that
        // carries just the id.
        assertEquals(Favorite("1002"), local.getFavorite("1002", FavoriteStatusType.FAVORITE).first())
        assertEquals(listOf(possible.copy(isRead = true)), local.getFavorites(listOf("1001", "1002"), FavoriteStatusType.POSSIBILITY).first())
        // Querying by listing id alone returns both status rows of 1001, newest first like the
        // default list.
        assertEquals(listOf(possible.copy(isRead = true), older.copy(isRead = false)), local.getFavorites("1001").first())

        local.delete(listOf("1001"), FavoriteStatusType.FAVORITE)
        // The FAVORITE row of 1001 is deleted first, so renaming 1001 to 2001 moves only the
        // remaining POSSIBILITY row, and the old id then finds nothing.
        local.updateListingIds(listOf(ListingIdChange("1001", "2001")))
        assertEquals(listOf(possible.copy(listingId = "2001", isRead = true)), local.getFavorites("2001").first())
        assertEquals(emptyList<Favorite>(), local.getFavorites("1001").first())
        local.clear()
        assertTrue(local.getFavorites().first().isEmpty())
    }

    @Test
    fun savedSearchesAreStoredWithTheirCriteriaUpdatedAndRemovedById() {
        val local = get<SavedSearchLocalDataSource>()
        // The criteria hold a number and an array, and both must survive storage unchanged for the
        // equality check below.
        val criteria = SearchCriterias(buildJsonObject { put("pmin", 100000); putJsonArray("ct_qua") { add(JsonPrimitive("RIV||N")) } })
        val first = SavedSearch("s1", "Riverton", LocalDateTime(2024, 5, 1, 9, 30), search = criteria)
        val second = SavedSearch("s2", "Lakeside", LocalDateTime(2024, 6, 1, 9, 30))
        local.add(first)
        local.add(second)
        // getAll returns first then second, which here is both the insertion order and the date
        // order.
        assertEquals(listOf(first, second), local.getAll().entries)
        val renamed = first.copy(description = "Riverton north", lastModified = LocalDateTime(2024, 7, 1, 8, 0))
        // update matches on the id s1, so the description and date change in place rather than
        // adding a third row.
        local.update(renamed)
        local.remove(listOf(second))
        assertEquals(listOf(renamed), local.getAll().entries)
    }

    @Test
    fun theLegacyDatabaseFindsCitiesWithoutAccentsAndKeepsFavouritesAndSavedSearches() {
        val db = legacyDatabase()
        // One label carries an accent and the other does not.
        db.createCities(listOf(City(CityKey("CV"), "Château-Vert"), City(CityKey("RIV"), "Riverton")))
        // The search text "chat" has no accent yet must match "Château-Vert", so the comparison
        // ignores accents. use closes the cursor even if an assertion fails.
        db.getCities("chat", false).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            // Column 1 of the cursor holds the city key, so the match is checked by key.
            assertEquals("CV", cursor.getString(1))
        }
        // A city's label is looked up by its key alone.
        assertEquals("Riverton", db.getCityLabel("RIV"))

        db.createFavorites(listOf("1001", "1002"), FavoriteStatusType.FAVORITE)
        db.createFavorites(listOf("1003"), FavoriteStatusType.REJECTED)
        // Favourites come back grouped by status, and each group keeps its listing ids in the
        // order they were created.
        assertEquals(mapOf(FavoriteStatusType.FAVORITE to listOf("1001", "1002"), FavoriteStatusType.REJECTED to listOf("1003")), db.getAllFavoritesByStatus())
        // A renamed listing keeps its status under the new id and leaves nothing under the old
        // one.
        db.updateFavoritesListingsIdsAfterVersionChange(mapOf("1001" to "2001"))
        assertEquals(FavoriteStatusType.FAVORITE, db.getFavoriteStatusForListing("2001"))
        assertNull(db.getFavoriteStatusForListing("1001"))

        val search = LegacySavedSearch().apply {
            description = "Riverton"
            // A fixed millisecond instant lets the date compare exactly after the round trip.
            lastModified = Date(1714555800000)
            criteria = mapOf("pmin" to "100000", "ct" to listOf("RIV"))
        }
        db.createSavedSearch(search)
        val read = db.allSavedSearches.single()
        // Fields are compared one by one, so the check does not rest on how the legacy class
        // defines equality.
        assertEquals(listOf(search.localId, search.description, search.lastModified, search.criteria), listOf(read.localId, read.description, read.lastModified, read.criteria))
    }

    @Test
    fun aListingsPrivateNoteIsKeptInTheLegacyDatabaseAndSavedAgainInPlace() {
        val db = legacyDatabase().apply { deleteAllPrivateNotes() }
        val note = PrivateNote("1001", PrivateNote.Types.LISTING).apply { setNote("Seller motivated") }
        // Saving the same note object twice must update its row rather than insert a second one:
        // the read below finds the same noteId with the newer text.
        db.updatePrivateNote(note)
        note.setNote("Roof redone in 2020.")
        db.updatePrivateNote(note)
        // The lookup's result is nullable, and !! fails the test if no note was saved.
        val read = db.getPrivateNoteForListing("1001")!!
        assertEquals(listOf(note.noteId, "Roof redone in 2020."), listOf(read.noteId, read.note))
    }

    @Test
    fun legacyLocalFavouritesMoveIntoTheDatabaseWithTheirStatus() = runBlocking {
        val db = legacyDatabase()
        db.createFavorites(listOf("1004"), FavoriteStatusType.POSSIBILITY)
        db.createFavorites(listOf("1005"), FavoriteStatusType.REJECTED)
        // The migration reads the legacy favourites and writes them to the newer store with their
        // status and a creation date. It then empties the legacy table, as the three checks below
        // show.
        get<LocalFavoritesMigrationInteractor>().execute()
        val migrated = get<MyFavoriteLocalDataSource>().getFavorites().first()
        // Compared as a set of id and status pairs, so the order in which the store returns them
        // does not matter.
        assertEquals(setOf("1004" to FavoriteStatusType.POSSIBILITY, "1005" to FavoriteStatusType.REJECTED), migrated.getFavorites().map { it.listingId to it.statusType }.toSet())
        assertTrue(migrated.getFavorites().all { it.creationDate != null })
        assertTrue(db.getAllFavoritesByStatus().isEmpty())
    }

    @Test
    fun settingsKeepValuesForLaterInstancesAndFallBackOnceCleared() {
        val board = Board(id = "MLS1", boardName = "Riverton", boardServerHttps = "https://board.test/", splashScreenVersion = 2f, lowerCasePassword = true)
        // The board is written, read back and cleared through separate resolutions of the data
        // source. After clear it falls back to a default Board.
        get<CurrentBoardLocalDataSource>().update(board)
        assertEquals(board, get<CurrentBoardLocalDataSource>().get())
        get<CurrentBoardLocalDataSource>().clear()
        assertEquals(Board(), get<CurrentBoardLocalDataSource>().get())

        // update takes the current version first and the minimum second, matching the order of the
        // getters checked below.
        get<ApplicationSupportedVersionLocalDataSource>().update(Version(4, 1, 0), Version(4, 0, 2))
        val versions = get<ApplicationSupportedVersionLocalDataSource>()
        assertEquals(listOf(Version(4, 1, 0), Version(4, 0, 2)), listOf(versions.getCurrentSupportedVersion(), versions.getMinSupportedVersion()))

        val sortFilter = ListingSortFilter(ListingSortFilterType.ListingDate(), ListingSortFilterDirection.Descending())
        // Sort filters are stored per SearchMode, and ADVANCED is read back with the same type and
        // direction.
        get<ListingSortFilterLocalDataSource>().update(SearchMode.ADVANCED, sortFilter)
        assertEquals(sortFilter, get<ListingSortFilterLocalDataSource>().get(SearchMode.ADVANCED))
        val statuses = get<MemberListingStatusLocalDataSource>()
        // clean empties the member listing statuses, and getAll then gives an empty list.
        statuses.clean()
        assertEquals(emptyList<Any>(), statuses.getAll())
    }

    @Test
    fun theLastAdvancedSearchIsKeptInPreferencesAndUnreadableTextGivesNone() {
        val local = get<LastAdvancedSearchCriteriaLocalDataSource>()
        // The values mix a string, a list and a nested map, and all of them must come back in the
        // same shape.
        val criteria = mapOf("pmin" to "100000", "ct_qua" to listOf("RIV||N", "RIV||S"), "sold" to mapOf("days" to "30"))
        local.update(criteria)
        assertEquals(criteria, get<LastAdvancedSearchCriteriaLocalDataSource>().get())

        // Writes malformed JSON into the same preferences file and key that the source reads.
        // commit writes synchronously, so the value is in place before the read.
        ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(LocalDataSourceConstant.APP_STORE_NAME, Context.MODE_PRIVATE).edit()
            .putString(LocalDataSourceConstant.LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME, "{not json").commit()
        // Text that fails to parse gives null instead of throwing.
        assertNull(local.get())
    }
}
