/*
 * Exercises both network stacks of the app against the harness's HTTP server: the Ktor API clients
 * resolved from Koin, and the older Volley requests sent through the shared request queue. The
 * server records each request path, and that log is shared across tests. Each test therefore notes
 * the log size first and inspects only the requests added after it. Koin setup and teardown follow
 * the same order as the other Robolectric classes: server first, then device id, then a fresh
 * Application per test, then stopKoin after each test.
 */
package com.quanelor.datasource.remote

import android.os.Looper
import android.provider.Settings
import com.alsavia.data.Contact
import com.alsavia.network.AddContacts
import com.alsavia.network.GetContacts
import com.almetra.ProgramHarness
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidOauthException
import com.quanelor.datasource.remote.authentication.oauth.AuthorizeApiClient
import com.quanelor.datasource.remote.board.BoardApiClient
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The remote layer as Koin wires it, against the stand-in board service. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            // startKoin fails while a context from an earlier class is still active, so any such
            // context is stopped first.
            stopKoin()
        }
    }

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun start() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        // With lazy loading on, this request creates the Application and the Koin graph the tests
        // resolve from.
        ApplicationProvider.getApplicationContext<Application>()
    }

    /** The Application starts Koin again for the next test. */
    @After
    fun stop() = stopKoin()

    /**
     * A getter, so each use reads the harness's current server.
     */
    private val server get() = ProgramHarness.server
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Ktor: a call posts to <service url>?<key> and decodes its Response; a status code maps to the code's error. */
    @Test
    fun ktorCallsPostToTheServiceWithTheirKeyAndMapTheStatus() = runBlocking {
        // Requests logged by earlier tests are skipped later by dropping this many entries.
        val before = server.requests.size
        val boards = get<BoardApiClient>().getBoards()
        assertTrue(boards.toString(), boards is Response.Success)
        val entries = (boards as Response.Success).value.entries
        assertEquals(listOf("MLS1", "MLS2"), entries.map { it.id })
        // The first board's HTTPS host is the server's own base URL.
        assertEquals(server.baseUrl, entries.first().boardServerHttps)

        // An unknown authorization code comes back as a Failure wrapping InvalidOauthException,
        // not as a thrown exception.
        val denied = get<AuthorizeApiClient>().authorize("mlstouchoauth://authorize?code=unknown")
        assertTrue(denied.toString(), (denied as Response.Failure).throwable is InvalidOauthException)
        // Both calls go to the service path, with the method name as the query string.
        assertTrue(server.requests.drop(before).containsAll(listOf("/svc/?getBoards", "/svc/?authorize")))
    }

    /** Status 1099: the answer's URL is stored as the override and the call is sent once more. */
    @Test
    fun aStaleServiceUrlIsReplacedByTheOneTheServiceGives() = runBlocking {
        // The override adds a /moved prefix, so the first attempt goes to the stale URL.
        get<SetOverriddenHttpsUrlInteractor>().execute(server.baseUrl + "/moved")
        val before = server.requests.size

        val boards = get<BoardApiClient>().getBoards()

        assertTrue(boards.toString(), boards is Response.Success)
        // There are exactly two getBoards requests: the stale one under /moved, then the retry at
        // the URL taken from the answer.
        assertEquals(listOf("/moved/svc/?getBoards", "/svc/?getBoards"), server.requests.drop(before).filter { it.endsWith("?getBoards") })
        // The URL from the answer is kept, so the base host now reads back as the server's base
        // URL.
        assertEquals(server.baseUrl, get<GetBaseHostUrlInteractor>().execute())
    }

    /** Volley (legacy screens): a contact added through addContacts comes back from getContacts. */
    @Test
    fun legacyVolleyRequestsRoundTripThroughTheService() {
        val contact = Contact().apply { firstName = "Ada"; lastName = "Volley" }
        var ids: Map<String, String>? = null
        // The callbacks only record their results in local variables; send waits until those are
        // set.
        send(AddContacts(listOf(contact), true, object : AddContacts.Response() {
            override fun onResponse(request: GetRequest, mappingIds: Map<String, String>, existing: Map<String, String>) { ids = mappingIds }
        })) { ids != null }

        val before = server.requests.size
        var contacts: List<Contact>? = null
        // The lookup uses the ids that addContacts mapped for the new contact, so it depends on
        // the first request having finished.
        send(GetContacts(mapOf("ids" to ids!!.values.toList(), "lookup" to "2"), object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, result: List<Contact>) { contacts = result }
        })) { contacts != null }

        assertEquals(listOf("Ada Volley"), contacts!!.map { "${it.firstName} ${it.lastName}" })
        assertTrue(server.requests.drop(before).contains("/svc/?getContacts"))
    }

    /**
     * Volley delivers responses on the main looper, and Robolectric runs that looper only when
     * told. The loop idles it in 20 ms steps and sleeps in between so network threads can work,
     * giving up after 20 seconds. The final assert names the request class if no callback ran.
     */
    private fun send(request: GetRequest, done: () -> Boolean) {
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("no answer to ${request.javaClass.simpleName}", done())
    }
}
