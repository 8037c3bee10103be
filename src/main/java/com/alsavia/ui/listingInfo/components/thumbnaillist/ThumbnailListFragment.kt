package com.alsavia.ui.listingInfo.components.thumbnaillist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.gson.Gson
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.alsavia.databinding.ListingInfoThumbnailsFragBinding
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.common.component.GridSpacingItemDecoration
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.ListingInfoBaseFragment
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewModel

/** Listing thumbnails fragment */
class ThumbnailListFragment : ListingInfoBaseFragment() { //TODO create test cases

    private lateinit var binding: ListingInfoThumbnailsFragBinding
    private var scrollPositionOffset: Int = 0

    // ListingInfoViewModel scoped to the parent ListingInfoFragment, with the same params, so it is shared with it
    private val listingInfoViewModel: ListingInfoViewModel by lazy {
        // Walks up past intermediate parents to the nearest ListingInfoFragment; if there is none,
        // the !! below throws on first access.
        var parent = parentFragment
        while (parent != null && parent !is ListingInfoFragment) parent = parent.parentFragment
        ViewModelProvider(parent!!, ListingInfoViewModelFactory(listingInfoConfig)).get(ListingInfoViewModel::class.java)
    }
    /**
     * Uses the same ListingInfoFragment owner, so the photo index is shared with the photo list
     * and selecting a thumbnail is seen there too.
     */
    private val photoListViewModel: PhotoListViewModel by lazy {
        var parent = parentFragment
        while (parent != null && parent !is ListingInfoFragment) parent = parent.parentFragment
        ViewModelProvider(parent!!).get(PhotoListViewModel::class.java)
    }

    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * Parsed once on first use; the view model factory needs it before the shared
     * ListingInfoViewModel can be built.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy { Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java) }

    /**
     * Observers can fire while the fragment is detaching, and binding needs a context.
     */
    private fun isFragmentStillAttachedToContext(): Boolean = isAdded && context != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListingInfoThumbnailsFragBinding.inflate(inflater, container, false)
        return binding.thumbnailsRecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeListingSummary()
        observeListingDetail()
        observePhotoIndex()

        setupThumbnailsRecyclerView()
        // Runs after the view exists because it reads resources for the screen density.
        calculateScrollOffset()
    }

    /** Calculate the thumbnail scroll offset so thumbnail would be in focus when using custom scroll */
    private fun calculateScrollOffset() {
        val thumbnailWidth = 80
        // Converts 80 dp to pixels, e.g. 80 × density 2.0 = 160 px, used as the offset from the
        // start edge when scrolling in list mode.
        scrollPositionOffset = (thumbnailWidth * resources.displayMetrics.density).toInt()
    }

    private fun observeListingSummary() {
        listingInfoViewModel.listingSummary.observe(viewLifecycleOwner, { it?.let { if (isFragmentStillAttachedToContext()) bindListing(it) } })
    }

    private fun observeListingDetail() {
        // Detail carries a summary, so either source rebuilds the same adapter from its photos.
        listingInfoViewModel.listingDetail.observe(viewLifecycleOwner, { it?.let { if (isFragmentStillAttachedToContext()) bindListing(it.summary) } })
    }

    private fun observePhotoIndex() {
        // In grid mode the view only scrolls to the selection while state is not saved; list mode
        // always scrolls.
        photoListViewModel.photoIndex.observe(viewLifecycleOwner, { position -> position?.let { if (isFragmentStillAttachedToContext()) setThumbnailSelection(it, !isStateSaved) } })
    }

    //TODO change this later
    // Grid mode on tablets, list mode otherwise
    private fun isGridItemLayout(): Boolean {
        return isTablet()
    }

    private fun bindListing(listing: ListingSummary) {
        // Each emission replaces the adapter, which drops the current selection until the next
        // photo index arrives.
        initThumbnailRecyclerViewAdapter(listing.photos)
    }

    private fun setupThumbnailsRecyclerView() {
        //recyclerView performance improvements for these scenarios
        binding.thumbnailsRecyclerView.setHasFixedSize(true)

        val tablet = isTablet()
        when {
            tablet -> setupThumbnailGridViewMode() // start grid Mode if tablet
            !tablet -> setupThumbnailHorizontalListViewMode() // start horizontal list mode
        }
    }


    private fun setupThumbnailGridViewMode() {
        val spacing = THUMBNAILS_SPACING_DP.dpToPx
        val itemDecoration = GridSpacingItemDecoration(THUMBNAILS_GRID_COLUMNS_QTY, spacing)
        binding.thumbnailsRecyclerView.layoutManager = GridLayoutManager(context, THUMBNAILS_GRID_COLUMNS_QTY)
        binding.thumbnailsRecyclerView.addItemDecoration(itemDecoration)
        // Top padding equals the item spacing so the first row is spaced like the others.
        binding.thumbnailsRecyclerView.setPadding(0, spacing, 0, 0)
        fixTmpDetachedViewShouldBeRemovedBeforeRecycled()
    }


    private fun setupThumbnailHorizontalListViewMode() {
        val dpSize = THUMBNAILS_SPACING_DP.dpToPx
        val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, dpSize)

        binding.thumbnailsRecyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.thumbnailsRecyclerView.addItemDecoration(itemDecoration)
        binding.thumbnailsRecyclerView.setPadding(0, dpSize, 0, dpSize) // Add vertical inner margins - it acts as a centering

        // Must run before attachToRecyclerView, which throws if a fling listener is already set.
        fixForCrashOnFlingListenerAlreadySet()
        fixTmpDetachedViewShouldBeRemovedBeforeRecycled()
        // Snaps the recycler view items to always be "snapped" (centered) in place.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.thumbnailsRecyclerView)
    }

    /** Clears any fling listener already set so attaching the SnapHelper does not fail. */
    private fun fixForCrashOnFlingListenerAlreadySet() {
        binding.thumbnailsRecyclerView.onFlingListener = null //TODO find a better fix
    }

    private fun fixTmpDetachedViewShouldBeRemovedBeforeRecycled() {
        // Item animations are disabled to avoid the detached view recycling crash
        binding.thumbnailsRecyclerView.itemAnimator = null //TODO find a better fix
    }

    private fun initThumbnailRecyclerViewAdapter(photoList: List<Photo>) {
            // A tapped position goes to the shared view model rather than changing the selection
            // here.
            binding.thumbnailsRecyclerView.adapter = ThumbnailListAdapter(photoList, isGridItemLayout()) { photoListViewModel.selectPhoto(it) }
    }


    private fun setThumbnailSelection(position: Int, shouldScrollToSelectedItem: Boolean) {
        binding.thumbnailsRecyclerView.adapter?.run {
            if (!isTwoColumnsLayout()) return
            (this as ThumbnailListAdapter).run {
                clearSelection()
                // Selection is cleared first so only one thumbnail is ever marked.
                toggleSelection(position, true)

                if (isGridItemLayout()) {
                    // The cast works because GridLayoutManager extends LinearLayoutManager; offset
                    // 0 puts the selected row at the top.
                    if (shouldScrollToSelectedItem) binding.thumbnailsRecyclerView.post { // TODO find the need to delay this
                        (binding.thumbnailsRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                    }

                } else {
                    binding.thumbnailsRecyclerView.post { // TODO find the need to delay this
                        (binding.thumbnailsRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, scrollPositionOffset)
                    }
                }
            }
        }
    }

    companion object {
        private const val THUMBNAILS_GRID_COLUMNS_QTY = 2 // Number of thumbnails per line when using the photoGrid
        private const val THUMBNAILS_SPACING_DP = 2F
    }
}
