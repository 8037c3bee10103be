/*
 * Turns the shared search results into rows of price and days-on-market statistics, split into
 * tabs. The tab configurations come from StatsTabConfigsViewModel for the search mode in the
 * arguments, and each change rebuilds the tab strip. Both a tab selection and a new result set
 * recompute the rows for the selected tab into statsContentLayout, which is cleared first. The
 * host that opens listings is the parent fragment, or else the activity.
 */
package com.alsavia.ui.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.alsavia.R
import com.alsavia.databinding.StatsMainFragBinding
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Market statistics of the current search results: one tab per stats tab configuration of the
 * search mode, each computed over the result listings whose status group belongs to that tab
 * (average, median, minimum and maximum price, average days on market, newest and oldest listing).
 * Tapping the newest or oldest listing asks the host to open it.
 */
class StatsMainFragment : SearchResultsBaseFragment() {

    companion object {
        private const val ARGUMENT_SEARCH_MODE = "SEARCH_MODE"

        @JvmStatic
        fun newInstance(searchMode: SearchMode): StatsMainFragment =
            StatsMainFragment().apply {
                // StatsMainFragment reads the search mode back under this key in onViewCreated and
                // falls back to MAP when it is missing.
                arguments = Bundle().apply { putSerializable(ARGUMENT_SEARCH_MODE, searchMode) }
            }
    }

    interface OnStatsEventListener {
        fun openListingViewForStats(listingId: String)

        fun getCurrentSearchCriteria(): Map<String, Any>?
    }

    private lateinit var binding: StatsMainFragBinding
    private val statsTabConfigsViewModel: StatsTabConfigsViewModel by viewModel()
    /**
     * Set in onAttach, trying the parent fragment before the context, and cleared in onDetach. Row
     * taps do nothing while it is null.
     */
    private var statsEventListener: OnStatsEventListener? = null
    /**
     * Only non-empty configurations, in the view model's order. Tab positions index this list.
     */
    private var tabConfigs: List<StatsTabConfig> = emptyList()
    /**
     * Kept when the tabs are rebuilt, and reset to 0 when the new list is shorter.
     */
    private var selectedTabIndex = 0

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)
        statsEventListener = when {
            parentFragment is OnStatsEventListener -> parentFragment as OnStatsEventListener
            pContext is OnStatsEventListener -> pContext
            else -> null
        }
    }

    override fun onDetach() {
        super.onDetach()
        statsEventListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StatsMainFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                bindStats()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        statsTabConfigsViewModel.statsTabConfigs.observe(viewLifecycleOwner) { configs ->
            tabConfigs = configs.filterNot { it.isEmpty }
            bindTabs()
        }
        val searchMode = arguments?.getSerializable(ARGUMENT_SEARCH_MODE) as SearchMode? ?: SearchMode.MAP
        statsTabConfigsViewModel.initStatTabConfigs(searchMode)
    }

    private fun bindTabs() {
        binding.statsTabLayout.removeAllTabs()
        // Tabs are added unselected, so adding fires no selection. The select() below then
        // triggers onTabSelected for the saved index.
        tabConfigs.forEach { binding.statsTabLayout.addTab(binding.statsTabLayout.newTab().setText(it.label), false) }
        // The strip is hidden when there are no tabs or just one.
        binding.statsTabLayout.isVisible = tabConfigs.size > 1
        if (selectedTabIndex >= tabConfigs.size) {
            selectedTabIndex = 0
        }
        // getTabAt is null when there are no tabs. The explicit bindStats then still shows the
        // rows for all listings.
        binding.statsTabLayout.getTabAt(selectedTabIndex)?.select()
        bindStats()
    }

    override fun notifyListingsSearchResultsChanged(listingSearchResults: ListingSearchResult?) {
        // Results can arrive before onCreateView has set the binding. In that case the rows are
        // built once the tabs are bound.
        if (this::binding.isInitialized) {
            bindStats()
        }
    }

    override fun notifyLoading(pHideUi: Boolean) {}

    override fun onFilterCountChanged(filterCount: Int) {}

    private fun getTabListings(): List<ListingSummary> {
        // With no configuration for the index, every result listing counts. Otherwise only
        // listings whose status group type is in the tab's groups count.
        val config = tabConfigs.getOrNull(selectedTabIndex) ?: return searchResults.listings
        val groupTypes = config.groups.map { it.type }
        return searchResults.listings.filter { it.listingStatusGroup.type in groupTypes }
    }

    private fun bindStats() {
        val listings = getTabListings()
        binding.statsContentLayout.removeAllViews()
        binding.statsEmptyTextView.isVisible = listings.isEmpty()
        binding.statsEmptyTextView.setText(R.string.stats_no_listing)
        if (listings.isEmpty()) {
            return
        }

        // Prices of zero or less are left out. Sorting makes first and last the minimum and
        // maximum, which median needs.
        val prices = listings.map { it.price }.filter { it > 0 }.sorted()
        // The currency of the default locale is used, with whole amounts only.
        val priceFormat = NumberFormat.getCurrencyInstance().apply { maximumFractionDigits = 0 }
        if (prices.isNotEmpty()) {
            addRow(R.string.stats_avg_price, priceFormat.format(prices.average()))
            addRow(R.string.stats_med_price, priceFormat.format(median(prices)))
            addRow(R.string.stats_min_price, priceFormat.format(prices.first()))
            addRow(R.string.stats_max_price, priceFormat.format(prices.last()))
        }

        // Negative days on market are left out of the average and of the newest and oldest picks.
        val listingsWithDays = listings.filter { it.daysOnMarket >= 0 }
        if (listingsWithDays.isNotEmpty()) {
            // The average is rounded to a whole day: 3, 4 and 6 give 4.33, shown as 4.
            addRow(R.string.stats_avg_days_on_market, listingsWithDays.map { it.daysOnMarket }.average().roundToInt().toString())
            // Among equal days the first listing in result order is picked. Newest means fewest
            // days on market.
            val newest = listingsWithDays.minBy { it.daysOnMarket }
            val oldest = listingsWithDays.maxBy { it.daysOnMarket }
            addRow(R.string.stats_newest_listing, newest.mlsNumber) { statsEventListener?.openListingViewForStats(newest.id) }
            addRow(R.string.stats_oldest_listing, oldest.mlsNumber) { statsEventListener?.openListingViewForStats(oldest.id) }
        }
    }

    /**
     * Needs a non-empty sorted list. For 100, 200, 300, 400 the middle index is 2, giving (200 +
     * 300) / 2 = 250. For 100, 200, 300 it gives 200.
     */
    private fun median(sortedValues: List<Double>): Double {
        val middle = sortedValues.size / 2
        return if (sortedValues.size % 2 == 0) (sortedValues[middle - 1] + sortedValues[middle]) / 2 else sortedValues[middle]
    }

    private fun addRow(labelRes: Int, value: String, onClick: (() -> Unit)? = null) {
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            val padding = resources.getDimensionPixelSize(R.dimen.stats_row_padding)
            setPadding(padding, padding, padding, padding)
        }
        // The label takes the leftover width through weight 1, which pushes the value to the row's
        // end.
        row.addView(TextView(requireContext()).apply { setText(labelRes) },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(requireContext()).apply { text = value })
        // Only rows given an onClick are tappable.
        onClick?.let { click -> row.setOnClickListener { click() } }
        binding.statsContentLayout.addView(row)
    }
}
