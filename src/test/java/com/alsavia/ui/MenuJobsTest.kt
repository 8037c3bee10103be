package com.alsavia.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.data.WebMessage
import com.alsavia.ui.message.WebMessageActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.viewtour.ViewTourActivity
import com.karumi.dexter.DexterActivity
import com.quanelor.data.listing.ListingSummary
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/**
 * The main menu from the program's start: agent1 signs in through the launcher and
 * reaches MainActivity, which loads the stand-in's menu (getMenu), badges (getBadgeCount), web
 * messages (getMessages) and the tour (getViewTour). The activities it starts stay queued.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MenuJobsTest {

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
    private val started = mutableListOf<Intent>()

    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
    }

    @After
    fun end() {
        program.close()
        stopKoin()
    }

    /** Signs in and stays on MainActivity: what it starts is collected in [started]. */
    private fun main(): Activity = program.signIn().also { program.follow = false }

    private fun startedOf(main: Activity, activity: Class<*>): Intent? {
        program.waitUntil {
            while (true) started += shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity ?: break
            started.any { it.component?.className == activity.name }
        }
        return started.firstOrNull { it.component?.className == activity.name }
    }

    // Tabs, home tiles and badges (agent1: one unread message, on the header and the Messages tab) of the stand-in's menu
    @Test
    fun theServersMenuShowsItsTabsTilesAndBadges() {
        // the client's message stays unread on the board, whichever test read the conversation before
        val password = JsonPrimitive("secret1".toByteArray().joinToString("") { String.format("%02X", it) })
        ProgramHarness.server.answer("updateNotes", JsonObject(mapOf("customer" to JsonObject(mapOf("usercode" to JsonPrimitive("agent1"), "password" to password)),
            "notes" to JsonArray(listOf(JsonObject(mapOf("id" to JsonPrimitive("501"), "status" to JsonPrimitive("0"))))))))
        main()
        // the device has Google Play services: the app's start check passes
        assertFalse(ShadowToast.showedToast("GooglePlay Service Unavailable Please Update to the Latest"))
        val labels = listOf("Alex Martin", "Map search", "Instaview", "Contacts & leads", "Home", "Map", "Messages", "More")
        val shown = program.waitUntil { program.texts().containsAll(labels) && program.texts().count { it == "1" } == 2 }
        assertTrue(program.texts().toString(), shown)
        assertTrue(ProgramHarness.server.requests.any { it.endsWith("?getBadgeCount") })
        program.screenshot("j18-home")
        program.click("More")
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().containsAll(listOf("Leads", "Saved searches")) })
        program.screenshot("j18-more")
        // the list's end is below the window: the user swipes to it
        program.scrollTo("Sign out")
        assertTrue(program.texts().toString(), program.texts().containsAll(listOf("Support", "Sign out")))
    }

    // The server's web message opens after sign-in and shows its HTML
    @Test
    fun theServersWebMessageOpensAfterSignIn() {
        val intent = startedOf(main(), WebMessageActivity::class.java)!!
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val messages = intent.getSerializableExtra(WebMessageActivity.IntentKey.WEB_MESSAGES_LIST.key) as List<WebMessage>
        assertEquals(1, messages.size)
        val screen = program.launch(WebMessageActivity::class.java, intent)
        val web = screen.findViewById<WebView>(com.alsavia.R.id.messageWebView)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("New listings are synced every morning."))
    }

    /** The phone has a GPS fix at [latitude], [longitude]; with [allowed], the app may already read it. */
    private fun deviceAt(latitude: Double, longitude: Double, allowed: Boolean = true) {
        ProgramHarness.playServicesDevice()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (allowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis()
        })
    }

    /** The permission screen the app starts to ask Android for a permission (the app's own screen stays the one read and tapped). */
    private fun permissionScreen(main: Activity): Activity {
        val intent = startedOf(main, DexterActivity::class.java)!!
        started.remove(intent)
        return program.launch(DexterActivity::class.java, intent).also { program.backTo(main) }
    }

    /** The user answers Android's dialog that [screen] opened: allows it, or refuses it (Android then wants the app to explain first). */
    private fun answerPermission(screen: Activity, allow: Boolean) {
        var request: ShadowActivity.PermissionsRequest? = null
        assertTrue(program.waitUntil { shadowOf(screen).lastRequestedPermission.also { request = it } != null })
        val permissions = request!!.requestedPermissions
        if (allow) shadowOf(screen.application).grantPermissions(*permissions)
        else permissions.forEach { shadowOf(screen.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val answers = IntArray(permissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        screen.onRequestPermissionsResult(request!!.requestCode, permissions, answers)
    }

    // The Instaview tile asks for the location; refused, it says why it needs it; allowed at the next tap, it
    // searches around the device and opens the results
    @Test
    fun theInstaviewTileOpensTheListingsAroundTheDevice() {
        deviceAt(45.462, -73.795, allowed = false)   // by 127 Oak Ave (listing 1010, active) and 387 River Rd (1030, coming soon)
        val main = main()
        assertTrue(program.waitForText("Instaview"))
        program.click("Instaview")
        answerPermission(permissionScreen(main), allow = false)
        assertTrue(program.texts().toString(), program.waitForText("This feature needs your location."))
        program.screenshot("j20-refused")
        program.click("OK")
        program.click("Instaview")
        val screen = permissionScreen(main)
        assertTrue(program.texts().toString(), program.waitForText("Your location is used to show listings near you."))
        program.screenshot("j20-rationale")
        program.click("OK")
        answerPermission(screen, allow = true)
        val results = startedOf(main, SearchResultsActivity::class.java)
        assertTrue(program.texts().toString(), results != null)
        assertEquals(listOf("1010", "1030"), Json.decodeFromString<List<ListingSummary>>(results!!.getStringExtra(SearchResultsActivity.IntentKey.LISTINGS.key)!!).map { it.id }.sorted())
        program.launch(SearchResultsActivity::class.java, results)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("2 results") })
        program.screenshot("j20-results")
    }

    // Around 10 Main St only listing 1001 is for sale (270 Elm St is pending): it opens by itself
    @Test
    fun instaviewOpensTheOnlyListingForSaleAroundTheDevice() {
        deviceAt(45.48, -73.65)
        val main = main()
        assertTrue(program.waitForText("Instaview"))
        program.click("Instaview")
        // the listing's sheet: M240100, the one listing for sale there
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().containsAll(listOf("10 Main St", "$150,000")) })
        val queued = generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity }.toList()
        assertTrue(queued.none { it.component?.className == SearchResultsActivity::class.java.name })
    }

    // The tour opens by itself at the first start and shows the server's pages
    @Test
    fun theTourOpensByItselfAtTheFirstStart() {
        val intent = startedOf(main(), ViewTourActivity::class.java)!!
        program.launch(ViewTourActivity::class.java, intent)
        assertTrue(program.texts().toString(), program.waitForText("Search on the map"))
    }
}
