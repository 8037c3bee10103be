/*
 * Shows a listing's info items as a horizontal strip of label/value cells. The fragment builds its
 * RecyclerView in code and takes its view model from the nearest ListingInfoFragment above it. It
 * rebuilds the strip whenever the summary or the detail data emits. Tapping any cell asks the
 * hosting activity to expand the listing.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.ListingInfo
import com.alsavia.ui.common.component.LabelValueRecyclerViewAdapter
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.search.results.ShowListingHandler

class InfoBarFragment : ListingInfoBaseFragment() {

    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * The config comes in as a JSON string in the navigation args and is parsed once, the first
     * time the view model is needed.
     */
    private val listingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }
    private lateinit var infoBarRecyclerView: RecyclerView

    // Shares the view model of the enclosing ListingInfoFragment
    private val viewModel by lazy {
        // This walks parent, grandparent and so on. checkNotNull throws IllegalStateException when
        // none of them is a ListingInfoFragment, and the factory is used only if that owner has no
        // view model yet.
        generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is ListingInfoFragment }
            .run {
                ViewModelProvider(
                    checkNotNull(this),
                    ListingInfoViewModelFactory(
                        listingInfoConfig
                    )
                )[ListingInfoViewModel::class.java]
            }

    }

    /**
     * The view is also stored in a field, because bindInfoBar sets the adapter on it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createRecyclerView().also { infoBarRecyclerView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeListing()
    }

    private fun observeListing() {
        // Both sources fill the same strip, so whichever emits last decides what is shown. A null
        // emission is skipped and leaves the previous items in place.
        viewModel.listingSummary.observe(viewLifecycleOwner) { it?.let { bindInfoBar(it.infos) } }
        viewModel.listingDetail.observe(viewLifecycleOwner) { it?.let { bindInfoBar(it.summary.infos) } }
    }

    private fun createRecyclerView() =
        RecyclerView(requireContext()).apply {
            val padding = getDpToPx(10f)
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            setPadding(padding, 0, padding, 0)
            // With clipping off, items scroll into the 10dp side padding instead of being cut at
            // its edge.
            clipToPadding = false
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }

    private fun bindInfoBar(itemList: List<ListingInfo>) {
        // Each emission builds a new adapter that replaces the old one. The click handler casts
        // the activity, so a host that does not implement ShowListingHandler throws
        // ClassCastException on tap.
        LabelValueRecyclerViewAdapter(
            itemList.map { LabelValue(it.label, it.info) },
            itemClickListener = {
                (requireActivity() as ShowListingHandler).expandListing()
            }
        ).apply {
            // The overscroll effect appears only when the items are wider than the strip.
            infoBarRecyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            infoBarRecyclerView.adapter = this
        }
    }
}
