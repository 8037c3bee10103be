package com.alsavia.ui.listing

import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.calculator.CalculatorActivity
import com.alsavia.ui.calculator.CalculatorFragment
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.utils.UIUtil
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
import org.robolectric.annotation.experimental.LazyApplication
import java.math.BigDecimal

/**
 * The listing jobs (J32-J41) from the program's start: agent1 signs in through the launcher, and a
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
    }

    /** The summaries the results hand to the listing screen, read as the listing screen reads them. */
    private fun summaries(vararg ids: String): List<ListingSummary> {
        var found: List<ListingSummary>? = null
        ListingRepository().loadListingSummaries(ids.toList(), { found = it }, { error("getListings: ${it.title} ${it.message}") })
        assertTrue(h.waitUntil { found != null })
        return ids.map { id -> found!!.first { it.id == id } }
    }

    /** Signs agent1 in and opens [open] among [ids] from the main screen, as a result tap does. */
    private fun openListing(open: String, vararg ids: String): ListingInfoViewModel {
        val main = h.signIn()
        // the screens the program opens by itself after the sign-in (web message, tour) stay queued
        h.follow = false
        h.waitUntil(java.time.Duration.ofSeconds(3)) { false }
        while ((org.robolectric.Shadows.shadowOf(main).nextStartedActivity ?: org.robolectric.Shadows.shadowOf(main.application).nextStartedActivity) != null) Unit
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

    @Test
    fun j32_aResultOpensItsDetailsAndTheFirstListingHasNoPrevious() {
        val vm = openListing("1001", "1001", "1002")
        assertTrue(h.waitUntil { vm.listingDetail.value?.summary?.id == "1001" })
        assertEquals("M240100", vm.listingDetail.value!!.summary.mlsNumber)
        assertTrue(h.waitForText("Main St"))
        // the first of the results: no previous listing, the next one is there
        assertEquals(false, vm.previousListingAvailable.value)
        assertEquals(true, vm.nextListingAvailable.value)
        vm.loadNextListing()
        assertTrue(h.waitUntil { vm.listingDetail.value?.summary?.id == "1002" })
    }

    @Test
    fun j39_thePrivateNotesModuleOpensTheListingsNotesAndANewNoteIsSentButNoEmptyOne() {
        openListing("1001", "1001", "1002")
        assertTrue(h.texts().toString(), h.waitForText("Private notes"))
        h.follow = true
        h.click("Private notes")
        // the note the board keeps for this listing
        assertTrue(h.texts().toString(), h.waitForText("Seller motivated"))
        val screen = h.activity!!
        val field = screen.findViewById<EditText>(R.id.newNoteTextInputEditText)
        val send = { screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.newNoteTextInputLayout).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick() }
        val updates = { ProgramHarness.server.requests.count { it.endsWith("?updatePrivateNotes") } }
        val before = updates()
        send()
        h.waitUntil { true }
        assertEquals(screen.getString(R.string.notes_error_is_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(before, updates())
        field.setText("Roof redone in 2020.")
        send()
        assertTrue(h.waitUntil { updates() == before + 1 })
        assertTrue(h.texts().toString(), h.waitForText("Roof redone in 2020."))
    }

    @Test
    fun j41_theCalculatorShowsAPaymentForAPriceAndOnlyTheFeesWithoutOne() {
        h.signIn()
        // opened with a listing's price, as the listing's calculator module opens it
        val calculator = h.launch(
            CalculatorActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CalculatorActivity::class.java)
                .putExtra(CalculatorFragment.ArgumentKey.LISTING_PRICE.key, BigDecimal(300000)),
        )
        val total = { calculator.findViewById<TextView>(R.id.totalTextView).text.toString() }
        val none = UIUtil.formatCurrencyNoDecimal(BigDecimal.ZERO)
        assertTrue(h.waitUntil { total().isNotEmpty() && total() != none })
        // the price emptied: no mortgage, the total is the (absent) fees alone
        calculator.findViewById<EditText>(R.id.salePriceTextView).setText("")
        assertTrue(h.waitUntil { total() == none })
    }

}
