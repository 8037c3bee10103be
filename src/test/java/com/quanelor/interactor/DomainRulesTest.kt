/*
 * Checks the rules behind service URLs, version checks, terms, permissions, favourites and saved
 * searches by calling interactors from the Koin graph the Application builds, with the harness's
 * server answering. board fetches the boards from the service on each call and picks one by id.
 * signInAgent builds on board and asserts that the sign-in succeeded, so tests that need an agent
 * session call it first. Each test gets a new Application and stops Koin at its end.
 */
package com.quanelor.interactor

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.quanelor.data.application.version.Version
import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.savedsearch.AddSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchesInteractor
import com.quanelor.interactor.service.url.GetServiceUrlInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The rules the jobs rest on, through the interactors as Koin wires them, against the stand-in board service. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DomainRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            // startKoin fails while another context is active, so any leftover one is stopped
            // before the first test.
            stopKoin()
        }
    }

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun startTheApplication() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        // With lazy loading on, this request creates the Application, which starts the Koin graph
        // the tests use.
        ApplicationProvider.getApplicationContext<Application>()
    }

    /** The next test's Application starts Koin again. */
    @After
    fun stopTheApplicationsKoin() = stopKoin()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * first throws NoSuchElementException if the service returns no board with this id.
     */
    private suspend fun board(id: String): Board =
        (get<BoardsInitializerInteractor>().execute() as Response.Success).value.entries.first { it.id == id }

    /** Signs in the stand-in's agent1 as the native login screen does. */
    private suspend fun signInAgent(): Board {
        val board = board("MLS1")
        val response = get<AgentNativeSignInInteractor>().execute(board, "agent1", "secret1")
        // A failed sign-in stops the test here, with the response in the message.
        assertTrue("sign-in: $response", response is Response.Success)
        return board
    }

    @Test
    fun theServiceUrlTakesTheOverrideThenTheBoardHttpsHostThenTheConfigHost() = runBlocking {
        // Each expected URL is the winning host followed by the service path.
        val path = ProgramHarness.server.servicePath
        val board = board("MLS1")
        // With a board HTTPS host and no override, the URL is that host plus the path.
        get<CurrentBoardLocalDataSource>().update(board.copy(boardServerHttps = "https://board.test"))
        assertEquals("https://board.test$path", get<GetServiceUrlInteractor>().execute())
        // An override takes precedence over the board's host.
        get<SetOverriddenHttpsUrlInteractor>().execute("https://moved.test")
        assertEquals("https://moved.test$path", get<GetServiceUrlInteractor>().execute())
        // An empty override counts as none and a blank board host is skipped too, so the URL falls
        // back to the configured service URL.
        get<SetOverriddenHttpsUrlInteractor>().execute("")
        get<CurrentBoardLocalDataSource>().update(board.copy(boardServerHttps = "  "))
        assertEquals(ProgramHarness.server.serviceUrl, get<GetServiceUrlInteractor>().execute())
    }

    @Test
    fun anUpdateIsForcedBelowTheMinimumAndOfferedBelowTheCurrentVersion() {
        // The boundaries are built around the installed version, so the test holds whatever
        // version the build carries.
        val installed = get<GetApplicationVersionInteractor>().execute().version
        fun check(current: Version, minimum: Version): List<Boolean> {
            get<SetApplicationVersionBoundariesInteractor>().execute(current, minimum)
            return listOf(get<DoesVersionRequireUpdateInteractor>().execute(), get<IsUpdateAvailableInteractor>().execute())
        }
        // The installed version equals both current and minimum, so an update is neither forced
        // nor offered.
        assertEquals(listOf(false, false), check(installed, installed))
        val newer = installed.copy(revision = installed.revision + 1)
        // Current is one revision higher and minimum one major lower, with 9 and 9 for its other
        // parts. The installed version sits between them, so an update is offered but not forced.
        assertEquals(listOf(false, true), check(newer, Version(installed.major - 1, 9, 9)))
        // Raising the minimum to the newer version puts the installed one below it, so the update
        // becomes required while still being available.
        assertEquals(listOf(true, true), check(newer, newer))
    }

    @Test
    fun termsAreAskedUntilTheBoardVersionIsAccepted() = runBlocking {
        val board = signInAgent()
        assertTrue(get<TermsAndConditionsInitializerInteractor>().execute() is Response.Success)
        // After sign-in and initialization, with nothing accepted yet, the terms must be asked.
        assertTrue(get<NeedToCheckTermsAndConditionsInteractor>().execute())
        // The accepted version is parsed from the board's termsAndConditionsVersion. Accepting
        // that version is what ends the check.
        get<AcceptTermsAndConditionsInteractor>().execute(Version.parse(board.termsAndConditionsVersion))
        assertFalse(get<NeedToCheckTermsAndConditionsInteractor>().execute())
    }

    @Test
    fun theSignedInAgentGetsOnlyTheFeaturesOfItsMembership() = runBlocking {
        signInAgent()
        val allowed = get<IsUserFeatureAllowedInteractor>()
        // The answers follow the permissions the service sends for agent1: these three are granted
        // and FACEBOOK is refused.
        assertTrue(allowed.execute(UserFeaturePermissionType.STATS))
        assertTrue(allowed.execute(UserFeaturePermissionType.HOTSHEET))
        assertTrue(allowed.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE))
        assertFalse(allowed.execute(UserFeaturePermissionType.FACEBOOK))
    }

    @Test
    fun anAgentsFavouriteIsAddedAndRemovedOnTheServiceNotOnlyOnTheDevice() = runBlocking {
        signInAgent()
        val listings = listOf(ListingSummary(id = "1003"))
        suspend fun onTheService(): Boolean {
            // Clearing the local favourites before initializing again means the answer can only
            // come from the service, not from the device's copy.
            get<ClearMyLocalFavoritesInteractor>().execute()
            return get<InitializeMyFavoritesInteractor>().execute().first().isFavorite("1003", FavoriteStatusType.POSSIBILITY)
        }
        // Each transaction flow must emit exactly one Success(Unit) and then complete.
        val ok = listOf(Response.Success(Unit))
        // Removing first means the add below is checked from a known absent state on the shared
        // server.
        assertEquals(ok, get<RemoveMyFavoritesInteractor>().execute(FavoriteTransaction.Remove(listings, FavoriteStatusType.POSSIBILITY)).toList())
        assertFalse(onTheService())
        assertEquals(ok, get<AddMyFavoritesInteractor>().execute(FavoriteTransaction.Add(listings, FavoriteStatusType.POSSIBILITY)).toList())
        assertTrue(onTheService())
    }

    @Test
    fun anAgentsSavedSearchIsKeptByTheServiceWithItsCriteriaInTheCurrentKeys() = runBlocking {
        signInAgent()
        // Built in the older key layout, with ct and qua, and cat and tp, as separate keys.
        val legacy = buildJsonObject {
            put("ct", "RIV")
            putJsonArray("qua") { add(JsonPrimitive("N")); add(JsonPrimitive("S")) }
            put("cat", "RES")
            put("tp", "SFD")
            put("pmin", 100000)
        }
        val description = "Riverton north and south"
        // The new SavedSearch carries no id, and the isNotBlank check below shows that one is
        // assigned once it is stored.
        val added = get<AddSavedSearchesInteractor>().execute(listOf(SavedSearch(description = description, search = SearchCriterias(legacy))))
        assertTrue("add: $added", added is Response.Success)
        // Found by description, since the agent's list may hold other searches.
        val read = (get<GetSavedSearchesInteractor>().execute() as Response.Success).value.entries.first { it.description == description }
        assertTrue(read.id.isNotBlank())
        val values = read.search.values
        // Old keys are merged pairwise into the current ones. ct RIV joined with each qua value
        // gives RIV||N and RIV||S, and cat RES with tp SFD gives RES||SFD.
        assertEquals(JsonArray(listOf(JsonPrimitive("RIV||N"), JsonPrimitive("RIV||S"))), values["ct_qua"])
        assertEquals(JsonArray(listOf(JsonPrimitive("RES||SFD"))), values["cat_tp"])
        assertEquals(JsonPrimitive(100000), values["pmin"])
        // pmin passes through unchanged, and none of the old keys remains beside the merged ones.
        assertEquals(setOf("ct_qua", "cat_tp", "pmin"), values.keys)
    }
}
