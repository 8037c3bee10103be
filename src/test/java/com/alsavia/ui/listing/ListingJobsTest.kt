package com.alsavia.ui.listing

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.almetra.ProgramHarness
import com.google.android.gms.cast.framework.CastContext
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.viewer.ListingImageZoomActivity
import com.alsavia.ui.search.results.PinViewerMapActivity
import com.alsavia.ui.search.results.StreetViewActivity
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import standin.maps.StandInMaps
import com.alsavia.ui.send.ContactsCompletionView
import com.alsavia.ui.send.SendListingEmailActivity
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The listing jobs from the program's start: agent1 signs in through the launcher, and a
 * listing opens the way the results open it (ShowListingHandler on the main screen), against the
 * stand-in board service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private val h = ProgramHarness()

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
    }

    /** Each test's Application starts Koin again; the activities started here end first. */
    @After
    fun stop() {
        h.close()
        stopKoin()
        ProgramHarness.playServicesVersion = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    }

    /** The summaries the results hand to the listing screen, read as the listing screen reads them. */
    private fun summaries(vararg ids: String): List<ListingSummary> {
        var found: List<ListingSummary>? = null
        ListingRepository().loadListingSummaries(ids.toList(), { found = it }, { error("getListings: ${it.title} ${it.message}") })
        assertTrue(h.waitUntil { found != null })
        return ids.map { id -> found!!.first { it.id == id } }
    }

    private lateinit var main: android.app.Activity

    /** The next screen or intent the program started (queued while [ProgramHarness.follow] is off). */
    private fun started(): Intent? = shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity

    /** Signs agent1 in and opens [open] among [ids] from the main screen, as a result tap does. */
    private fun openListing(open: String, vararg ids: String): ListingInfoViewModel {
        main = h.signIn()
        // the screens the program opens by itself after the sign-in (web message, tour) stay queued
        h.follow = false
        h.waitUntil(java.time.Duration.ofSeconds(3)) { false }
        while (started() != null) Unit
        val listings = summaries(*ids)
        (main as ShowListingHandler).showListing(
            SearchMode.ADVANCED, listings.first { it.id == open }, listings,
            FavoriteStatusType.UNDEFINED, null, ListingOpenStartState.EXPANDED,
        )
        var fragment: ListingInfoFragment? = null
        assertTrue(h.waitUntil {
            fragment = (main as FragmentActivity).supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<ListingInfoFragment>().firstOrNull()
            fragment?.view != null
        })
        // the fragment's own view model (the factory is used only when none exists yet)
        val config = ListingInfoConfig(SearchMode.ADVANCED, open, ids.toList(), null, FavoriteStatusType.UNDEFINED, false)
        return ViewModelProvider(fragment!!, ListingInfoViewModelFactory(config))[ListingInfoViewModel::class.java]
    }

    /** Swipes the listing sheet up, half a screen at a time, until [text] shows (a module further down). */
    private fun scrollTo(text: String): Boolean {
        val sheet = main.findViewById<androidx.core.widget.NestedScrollView>(R.id.left_listing_info_scroll_view)
        repeat(10) {
            if (h.waitForText(text, java.time.Duration.ofSeconds(2))) return true
            sheet.scrollBy(0, sheet.height / 2)
        }
        return false
    }

    /** Taps the sheet's image button [id] (previous or next listing), which must be on screen. */
    private fun tap(id: Int) {
        val button = main.findViewById<android.view.View>(id)
        assertTrue(button.isShown && button.width > 0 && button.height > 0)
        button.performClick()
    }

    @Test
    fun j32_aResultOpensItsDetailsAndGoesToTheNextListingAndBack() {
        openListing("1001", "1001", "1002")
        // its price, address, info bar, options and first module, on the sheet
        assertTrue(h.texts().toString(), listOf("$150,000", "10 Main St", "Bedrooms", "Share", "Description").all { t -> h.waitForText(t) })
        // the first of the results: no previous listing; the next one opens, then this one again
        assertTrue(h.waitUntil { !main.findViewById<android.view.View>(R.id.previous_listing_button).isEnabled })
        tap(R.id.next_listing_button)
        assertTrue(h.texts().toString(), h.waitUntil { h.texts().any { it.contains("23 Oak Ave") } && "$500,000" in h.texts() && "10 Main St" !in h.texts() })
        assertTrue(h.waitUntil { main.findViewById<android.view.View>(R.id.previous_listing_button).isEnabled })
        tap(R.id.previous_listing_button)
        assertTrue(h.texts().toString(), h.waitUntil { "$150,000" in h.texts() && h.texts().none { it.contains("23 Oak Ave") } })
    }

    @Test
    fun j33_aTappedPhotoOpensFullScreenAtItsPlace() {
        openListing("1001", "1001", "1002")
        val pager = main.findViewById<android.view.ViewGroup>(R.id.photosViewPager)
        assertTrue(h.waitUntil { pager.findViewWithTag<android.view.View>("photo_view_0") != null })
        h.follow = true
        pager.findViewWithTag<android.view.View>("photo_view_0").performClick()
        assertTrue(h.waitUntil { h.activity is ListingImageZoomActivity })
        // the first of the listing's two photos, with its caption
        assertTrue(h.texts().toString(), h.waitForText("Photo 1  (1/2)"))
        // a TV joins: the photo shown goes to it
        val cast = CastContext.getSharedInstance(main).sessionManager
        try {
            val tv = cast.startSession().remoteMediaClient
            assertTrue(h.waitUntil { tv.mediaInfo != null })
            assertTrue(tv.mediaInfo.contentId, tv.mediaInfo.contentId.contains("/pix/listing-1001-1"))
        } finally {
            cast.endCurrentSession(true)
        }
    }

    @Test
    fun j34_theMapModuleGivesDirectionsTheMapAndStreetView() {
        ProgramHarness.playServicesVersion = 244631000   // a phone's Play services, which the Maps SDK accepts
        openListing("1001", "1001", "1002")
        assertTrue(h.texts().toString(), scrollTo("Directions"))
        h.click("Directions")
        val directions = started()!!
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("http://maps.google.com/maps?daddr=45.48,-73.65", directions.dataString)
        h.click("Show on map")
        val pin = started()!!
        h.click("Street view")
        val street = started()!!
        // the pin viewer: the listing's pin, at its place
        assertEquals(PinViewerMapActivity::class.java.name, pin.component?.className)
        h.launch(PinViewerMapActivity::class.java, pin)
        assertTrue(h.waitUntil { StandInMaps.current?.markers?.any { it.position == LatLng(45.48, -73.65) } == true })
        assertTrue(h.texts().toString(), h.waitForText("10 Main St"))
        // it opens on the listing, at the map module's zoom
        assertEquals(CameraPosition(LatLng(45.48, -73.65), 15f, 0f, 0f), StandInMaps.current!!.camera)
        h.screenshot("j34-pin-viewer")
        // street view, at the listing's position
        assertEquals(StreetViewActivity::class.java.name, street.component?.className)
        h.launch(StreetViewActivity::class.java, street)
        assertTrue(h.waitUntil { h.activity!!.findViewById<android.view.ViewGroup>(R.id.streetViewFrameLayout).childCount > 0 })
        assertEquals(LatLng(45.48, -73.65), StandInMaps.panoramas.last().position)
    }

    @Test
    fun j35_aListingIsSentByEmailFromTheShareOption() {
        openListing("1001", "1001", "1002")
        assertTrue(h.texts().toString(), h.waitForText("Share"))
        h.click("Share")
        assertTrue(h.texts().toString(), h.waitForText(main.getString(R.string.common_action_send_by_email)))
        h.follow = true
        h.click(main.getString(R.string.common_action_send_by_email))
        assertTrue(h.waitUntil { h.activity is SendListingEmailActivity })
        val screen = h.activity!!
        val sends = { ProgramHarness.server.requests.count { it.endsWith("?sendListings") } }
        val before = sends()
        // no recipient yet: nothing is sent
        h.waitUntil { true }
        shadowOf(screen).clickMenuItem(R.id.send_by_email)
        h.waitUntil { true }
        assertEquals(screen.getString(R.string.listings_send_error_no_recipient), ShadowToast.getTextOfLatestToast())
        assertEquals(before, sends())
        val to = screen.findViewById<ContactsCompletionView>(R.id.toContactsCompletionView)
        to.append("buyer@example.test")
        to.setSelection(to.text.length)
        to.performCompletion()
        assertEquals(listOf("buyer@example.test"), to.objects.map { it.email })
        shadowOf(screen).clickMenuItem(R.id.send_by_email)
        assertTrue(ShadowToast.getTextOfLatestToast()?.toString() ?: "", h.waitUntil { sends() == before + 1 })
        assertTrue(h.waitUntil { screen.isFinishing })
        assertEquals(screen.getString(R.string.listings_send_confirm), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j36_theListingAgentIsEmailedAndAShowingIsRequested() {
        openListing("1001", "1001", "1002")
        assertTrue(h.texts().toString(), h.waitForText("CONTACT AGENT"))
        h.click("CONTACT AGENT")
        assertTrue(h.texts().toString(), h.waitForText("Alex Martin"))
        h.click(main.getString(R.string.listing_module_agents_list_email))
        // the mail apps' chooser, around the message to the agent
        val email = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("alex.martin@riverton-realty.test"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // the showing request of the option bar goes to the same agent, about this listing
        h.click("Showing request")
        val showing = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("alex.martin@riverton-realty.test"), showing.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(showing.getStringExtra(Intent.EXTRA_SUBJECT)!!, showing.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("10 Main St"))
    }

}
