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
 * The listing's tools from the program's start: agent1 signs in through the launcher, and a
 * listing opens the way the results open it (ShowListingHandler on the main screen), against the
 * stand-in board service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingToolsJobsTest {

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

    private lateinit var main: android.app.Activity

    /** Signs agent1 in and opens [open] among [ids] from the main screen, as a result tap does. */
    private fun openListing(open: String, vararg ids: String): ListingInfoViewModel {
        main = h.signIn()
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

    /**
     * Swipes [id], half its size at a time, until [text] shows: the listing sheet up (a module further down) or the
     * option bar to the left (an option past the screen's edge).
     */
    private fun scrollTo(text: String, id: Int = R.id.left_listing_info_scroll_view): Boolean {
        val view = main.findViewById<android.view.View>(id)
        repeat(10) {
            if (h.waitForText(text, java.time.Duration.ofSeconds(2))) return true
            if (id == R.id.options_recycler_view) view.scrollBy(view.width / 2, 0) else view.scrollBy(0, view.height / 2)
        }
        return false
    }

    @Test
    fun j39_thePrivateNotesModuleOpensTheListingsNotesAndANewNoteIsSentButNoEmptyOne() {
        openListing("1001", "1001", "1002")
        assertTrue(h.texts().toString(), scrollTo("Private notes"))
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
    fun j41_theListingsCalculatorOpensTheFullCalculatorWithThePriceAndWithoutAPriceOnlyTheFeesRemain() {
        openListing("1001", "1001", "1002")
        val customize = h.activity!!.getString(R.string.listing_module_calculator_customize_button)
        assertTrue(h.texts().toString(), scrollTo(customize))
        h.follow = true
        h.click(customize)
        assertTrue(h.waitUntil { h.activity is CalculatorActivity })
        val calculator = h.activity!!
        val total = { calculator.findViewById<TextView>(R.id.totalTextView).text.toString() }
        val none = UIUtil.formatCurrencyNoDecimal(BigDecimal.ZERO)
        // the listing's price gives a payment
        val price = summaries("1001")[0].askingPrices[0].price
        assertEquals(0, BigDecimal.valueOf(price).compareTo(calculator.findViewById<com.alsavia.ui.common.component.CurrencyTextInputEditText>(R.id.salePriceTextView).value))
        assertTrue(h.waitUntil { total().isNotEmpty() && total() != none })
        // the price emptied: no mortgage, the total is the (absent) fees alone
        calculator.findViewById<EditText>(R.id.salePriceTextView).setText("")
        assertTrue(h.waitUntil { total() == none })
    }

    /** Opens the edit sheet of agent1's own listing [id] from its option bar. */
    private fun openEditSheet(id: String) {
        openListing(id, id)
        assertTrue(h.texts().toString(), scrollTo("Edit", R.id.options_recycler_view))
        h.follow = true
        h.click("Edit")
    }

    @Test
    fun j38_theEditSheetOpensTheListingsOpenHousesAndTheSelectedOneIsDeleted() {
        // agent1's 1013 has one open house, in three days
        openEditSheet("1013")
        val update = h.activity!!.getString(R.string.listing_edit_update_field_label, "Open houses")
        assertTrue(h.texts().toString(), h.waitForText(update))
        h.click(update)
        assertTrue(h.waitUntil { h.activity is com.alsavia.ui.listingInfo.components.listingedit.openhouse.EditOpenHouseActivity })
        val screen = h.activity!!
        val type = screen.getString(R.string.listing_edit_openhouse_type_public)
        assertTrue(h.texts().toString(), h.waitForText(type))
        // delete: all selected, confirmed
        org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.menu_delete_open_house)
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.common_action_all)))
        h.click(screen.getString(R.string.common_action_all))
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.common_action_delete)))
        h.click(screen.getString(R.string.common_action_delete))
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.listing_edit_delete_openhouse_confirmation_message)))
        h.click(screen.getString(R.string.common_ok))
        assertTrue(h.waitUntil { ProgramHarness.server.requests.any { it.endsWith("?deleteOpenHouses") } })
        // the list comes back from the board without it
        assertTrue(h.texts().toString(), h.waitUntil { type !in h.texts() })
    }

    @Test
    fun j37_theAskingPriceIsEditedAndPublished() {
        openEditSheet("1016")
        // agent1 may also edit it in the board's MLS system
        assertTrue(h.texts().toString(), h.waitForText(h.activity!!.getString(R.string.listing_edit_edit_in_matrix)))
        val update = h.activity!!.getString(R.string.listing_edit_update_field_label, "Asking price")
        assertTrue(h.texts().toString(), h.waitForText(update))
        h.click(update)
        assertTrue(h.waitUntil { h.activity is com.alsavia.ui.listingInfo.components.listingedit.EditCurrencyActivity })
        val screen = h.activity!!
        assertTrue(h.waitUntil { screen.findViewById<EditText>(R.id.new_value_text_input_edit_text) != null })
        screen.findViewById<com.alsavia.ui.common.component.CurrencyTextInputEditText>(R.id.new_value_text_input_edit_text).setValue(BigDecimal(210000))
        h.waitUntil { true }
        assertTrue(org.robolectric.Shadows.shadowOf(screen).clickMenuItem(1))
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.listing_edit_save)))
        h.click(screen.getString(R.string.common_action_publish))
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.listing_edit_save_success)))
        // the board keeps the new price
        assertEquals(210000.0, summaries("1016")[0].askingPrices[0].price, 0.0)
    }

    @Test
    fun j40_comparablesRunWithTheCriteriaSetAndNoneFoundIsSaid() {
        // 1007's sold twin at 1027 is priced 19 % above it
        openListing("1007", "1007", "1027")
        assertTrue(h.texts().toString(), h.waitForText("Comparables"))
        h.follow = true
        h.click("Comparables")
        assertTrue(h.waitUntil { h.activity is com.alsavia.ui.comparables.ComparablesActivity })
        val screen = h.activity!!
        assertTrue(h.texts().toString(), h.waitForText(screen.getString(R.string.comparables_pricing)))
        h.follow = false
        // the board's criteria (sold, 10 %, 1 km): none
        assertTrue(org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.menu_next))
        assertTrue(h.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == screen.getString(R.string.listing_error_no_comparables) })
        // the price range widened to 20 % as the slider is dragged
        val row = (0 until screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.itemsRecyclerView).childCount)
            .map { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.itemsRecyclerView).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleTextView)?.text == screen.getString(R.string.comparables_pricing) }
        val slider = row.findViewById<android.widget.SeekBar>(R.id.seekBar)
        val drag = android.widget.SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }
            .get(slider) as android.widget.SeekBar.OnSeekBarChangeListener
        drag.onStartTrackingTouch(slider)
        slider.progress = com.alsavia.data.ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.indexOf(20)
        drag.onStopTrackingTouch(slider)
        assertTrue(h.waitUntil { ProgramHarness.server.requests.any { it.endsWith("?setComparablesConfig") } })
        assertTrue(org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.menu_next))
        var results: Intent? = null
        assertTrue(h.waitUntil {
            results = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity ?: org.robolectric.Shadows.shadowOf(screen.application).nextStartedActivity
            results != null
        })
        assertEquals(com.alsavia.ui.search.results.SearchResultsActivity::class.java.name, results!!.component!!.className)
        assertEquals(listOf("1007", "1027"), results!!.getSerializableExtra(com.alsavia.ui.search.results.SearchResultsActivity.IntentKey.COMPARABLE_LISTINGS_IDS.key))
        // reset: the board goes back to its own criteria
        val sets = ProgramHarness.server.requests.count { it.endsWith("?setComparablesConfig") }
        assertTrue(org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.menu_reset))
        assertTrue(h.waitUntil { ProgramHarness.server.requests.count { it.endsWith("?setComparablesConfig") } == sets + 1 })
    }

}
