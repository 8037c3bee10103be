/*
 * Shows a listing's photos either as one static image or as a looping pager, and keeps the
 * selected photo index in a view model shared through the enclosing ListingInfoFragment. Each
 * listing summary goes through bindPhotos, which resets the photo list and picks the layout. Index
 * changes from the view model update the pager, the page counter and any active cast session, and
 * pager swipes write the index back. A pending index from saved state or from the zoom activity's
 * result waits in initBundle and is applied once, when the pager adapter is next built.
 */
package com.alsavia.ui.listingInfo.components.photolist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.cast.framework.SessionManager
import com.google.gson.Gson
import com.quanelor.data.common.Url
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.presentation.ui.contact.ContactFavoritesListingViewModel
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.databinding.ListingInfoPhotosFragBinding
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.component.infiniteviewpager.InfinitePagerAdapter
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.common.extensionfunctions.putPhotoList
import com.alsavia.ui.listingInfo.ListingCast
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.ListingInfoBaseFragment
import com.alsavia.ui.listingInfo.components.viewer.ListingImageZoomActivity
import com.alsavia.ui.utils.TransitionUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PhotoListFragment : ListingInfoBaseFragment() {

    /**
     * Request code used when starting the zoom activity and matched again in onActivityResult.
     */
    enum class RequestCode(val code: Int) {
        PHOTO_ZOOM(5)
    }

    /**
     * Saved state keys
     */
    enum class SavedStateKey(val key: String) {
        /**
         * Key for the selected index, used both in the saved instance state and in the bundle that
         * onActivityResult builds.
         */
        CURRENT_PHOTO_INDEX("photoIndex")
    }

    private lateinit var binding: ListingInfoPhotosFragBinding

    /**
     * Walks up the parent chain to the first ListingInfoFragment so this view model is shared with
     * that fragment and its other children. With no such ancestor, the `!!` throws on first
     * access. Being lazy, it also decodes listingInfoConfig only on first use.
     */
    private val listingInfoViewModel by lazy { //obtain the parent ViewModel
        var parentF = parentFragment
        while (parentF != null && parentF !is ListingInfoFragment) {
            parentF = parentF.parentFragment
        }
        var viewModelStoreOwner: ViewModelStoreOwner? = null
        if (parentF != null) {
            viewModelStoreOwner = parentF
        }

        val factory = ListingInfoViewModelFactory(listingInfoConfig)
        ViewModelProvider(viewModelStoreOwner!!, factory).get(ListingInfoViewModel::class.java)
    }

    /**
     * Uses the same ancestor lookup but no custom factory. The selected photo index therefore
     * survives while that ancestor's view model store lives.
     */
    private val photoListViewModel by lazy { //obtain the parent ViewModel
        var parentF = parentFragment
        while (parentF != null && parentF !is ListingInfoFragment) {
            parentF = parentF.parentFragment
        }
        var viewModelStoreOwner: ViewModelStoreOwner? = null
        if (parentF != null) {
            viewModelStoreOwner = parentF
        }
        ViewModelProvider(viewModelStoreOwner!!).get(PhotoListViewModel::class.java)
    }
    /**
     * Koin's sharedViewModel scopes this to the host activity, not to the listing fragment.
     */
    private val contactFavoritesListingViewModel: ContactFavoritesListingViewModel by sharedViewModel()
    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * Decodes the JSON config carried in the navigation arguments. It is only needed to build the
     * listing view model's factory.
     */
    private val listingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }

    //Save init state
    private var initBundle: Bundle? = null

    /**
     * Starts empty so the first listing always builds an adapter. Afterwards it holds the listing
     * number the current adapter was built for.
     */
    private var previousMlsNumber = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListingInfoPhotosFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers only once the view lifecycle is started, so initBundle is assigned
        // below before the first bindPhotos runs.
        observeListingSummary()
        observeContactFavorite()
        observePhotoIndex()

        // With no saved state, any index already stored by onActivityResult is kept rather than
        // cleared.
        if (savedInstanceState != null) {
            initBundle = savedInstanceState
        }


        binding.viewModel = listingInfoViewModel
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Stores the view model's index so a recreated fragment can restore the pager position
        // through initBundle.
        savedInstanceState.putInt(
            SavedStateKey.CURRENT_PHOTO_INDEX.key,
            photoListViewModel.currentPhotoIndex()
        )
    }

    /**
     * Null summaries are ignored. Every non-null emission rebinds, but the adapter is rebuilt only
     * for a new listing number.
     */
    private fun observeListingSummary(): Unit =
        listingInfoViewModel.listingSummary.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                bindPhotos(it)
            }
        }

    /**
     * collectLatest runs in the view's lifecycle scope, so collection stops when the view is
     * destroyed.
     */
    private fun observeContactFavorite() = viewLifecycleOwner.lifecycleScope.launch {
        contactFavoritesListingViewModel.originLabel.collectLatest { contactFavoriteOrigin ->
            bindBanner(contactFavoriteOrigin)
        }
    }

    private fun observePhotoIndex() {
        // A null index is ignored. Otherwise both the counter and the pager follow the view model.
        photoListViewModel.photoIndex.observe(viewLifecycleOwner) { photoIndex ->
            photoIndex?.let {
                updateDisplayedImage(photoIndex)
                updatePagerPosition(photoIndex)
            }
        }
    }

    private fun updatePagerPosition(photoIndex: Int) {
        // With no adapter yet, or in single-image mode, the index lives only in the view model.
        if (binding.photosViewPager.adapter != null) {
            binding.photosViewPager.setCurrentItem(photoIndex)
        }
    }

    private fun getPhotoList(): List<Photo> = listingInfoViewModel.listingSummary.value?.photos ?: emptyList()

    private fun getMlsNumber(): String = listingInfoViewModel.listingSummary.value?.mlsNumber ?: ""

    /**
     * The banner is shown only for a non-blank origin, but its Favorite is rebuilt even when it is
     * hidden.
     */
    fun bindBanner(contactFavoriteOrigin: String) {
        with(binding.favoritesBanner) {
            isAvailable = contactFavoriteOrigin.isNotBlank()
            favorite = Favorite(origin = contactFavoriteOrigin)
        }
    }

    private fun bindPhotos(listingSummary: ListingSummary) {
        // The view model is re-initialised before the layout is chosen. Zero or one photo uses the
        // static image, two or more use the pager.
        photoListViewModel.initPhotoList(listingSummary)
        
        if (listingSummary.photos.size <= 1) {
            bindPhotoPlaceHolder(listingSummary)
        } else {
            bindPhotoViewPager(listingSummary)
        }
    }

    private fun bindPhotoPlaceHolder(listingSummary: ListingSummary) {
        binding.photosViewPager.visibility = View.GONE
        binding.summaryPhotoLayout.visibility = View.VISIBLE

        // With no photos a dummy image is shown; with exactly one, that photo is shown at index 0.
        val url = if (listingSummary.photos.isEmpty()) PhotoListViewHolder.DUMMY_PHOTO_URL else listingSummary.photos.first().url
        binding.summaryPhotoLayout.bindPhoto(getMlsNumber(), 0, url, ImageSize.MEDIUM, null)
    }

    private fun bindPhotoViewPager(listingSummary: ListingSummary) {
        // The adapter is set before updateDisplayedImage runs. Because the index passed equals the
        // current one, that call only refreshes the counter and the cast image.
        setupPhotoViewPagerAdapter(listingSummary.mlsNumber, listingSummary.photos)
        binding.photosViewPager.visibility = View.VISIBLE
        binding.summaryPhotoLayout.visibility = View.GONE

        updateDisplayedImage(photoListViewModel.currentPhotoIndex())
    }

    /**
     * Initialise pager adapter with photoList
     */
    private fun setupPhotoViewPagerAdapter(mlsNumber: String, photoList: List<Photo>) {
        // The adapter is rebuilt only when the listing number changes or the pager has none. Later
        // summaries for the same listing keep the current pager and its position.
        if (previousMlsNumber == mlsNumber && binding.photosViewPager.adapter != null) return
        previousMlsNumber = mlsNumber

        // The infinite wrapper reports large pager positions, which onPageSelected folds back with
        // a modulo.
        binding.photosViewPager.adapter = InfinitePagerAdapter(
            PhotoListAdapter(
                requireContext(),
                mlsNumber,
                photoList,
                object : PhotoListAdapter.OnAdapterListener {
                    // A click also sends the swipe tracking event before opening the zoom view at
                    // the clicked position.
                    override fun onPhotoClicked(position: Int, photoImageView: ImageView) {
                        sendTrackerOnListingPhotoSwiped()
                        openPhotoZoomActivity(position, photoImageView)
                    }

                    override fun onPhotoLoaded(mlsNumber: String, index: Int) {
                        //Ensure listing photos are still on screen
                        if (lifecycle.currentState != Lifecycle.State.RESUMED) return

                        // Read at load time, because the summary may have moved to another listing
                        // since this adapter was built.
                        val listingSummary = listingInfoViewModel.listingSummary.value

                        //Only hide summary image when the current photo of the current listing is loaded
                        if (mlsNumber == listingSummary?.mlsNumber && photoListViewModel.currentPhotoIndex() == index) {
                            binding.summaryPhotoLayout.visibility = View.GONE
                        }
                    }
                }))

        //Init selected photo index from saved state bundle
        initBundle?.let { bundle ->
            bundle.getInt(SavedStateKey.CURRENT_PHOTO_INDEX.key).let { savedIndex ->
                photoListViewModel.selectPhoto(savedIndex)
                // The saved index is applied directly as the pager item, without animation. A
                // missing key reads as 0.
                binding.photosViewPager.setCurrentItem(savedIndex, false)

                // Cleared so that a later rebuild for a new listing does not reapply the old
                // index.
                initBundle = null
            }
        }

        // Removing first keeps repeated adapter rebuilds from registering the listener twice.
        binding.photosViewPager.removeOnPageChangeListener(photosViewPagerOnPageChangeListener)
        binding.photosViewPager.addOnPageChangeListener(photosViewPagerOnPageChangeListener)
    }

    private val photosViewPagerOnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The modulo maps wrapped positions to photo indexes; for example, with realCount 5,
            // position 7 selects photo 2.
            val adapter = binding.photosViewPager.adapter as InfinitePagerAdapter
            val realPosition = position % adapter.realCount
            photoListViewModel.selectPhoto(realPosition)

            //Send tracker when a photo other than the first one is selected
            if (realPosition > 0) {
                sendTrackerOnListingPhotoSwiped()
            }

            //Load image in casting session
            val sessionManager = (parentFragment as ListingInfoFragment).sessionManager
            // This requires the direct parent to be a ListingInfoFragment; any other parent makes
            // the cast throw.
            if (ListingCast.isCastingActivated(sessionManager)) {
                loadImage(sessionManager)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Load image in casting session
     */
    fun loadImage(sessionManager: SessionManager) {
        // Sends the ORIGINAL-size version of the selected photo's absolute URL. Nothing is sent
        // when the built URL is null.
        val imageUrl =
            ImageSize.getImageUrlForImageSize(
                listingInfoViewModel.listingSummary.value?.photos?.get(photoListViewModel.currentPhotoIndex())?.url?.absolute,
                ImageSize.ORIGINAL
            )
        if (imageUrl != null) {
            // Passes the 1-based position and the total; for example, index 2 of 10 photos passes
            // 3 and 10.
            val title = getString(R.string.listing_photo_list_position_vs_total_pages, photoListViewModel.currentPhotoIndex() + 1, getPhotoList().size)
            ListingCast.loadImage(Photo(Url(imageUrl), title), sessionManager)
        }
    }

    private fun sendTrackerOnListingPhotoSwiped() {
        // With no summary loaded, no tracking event is sent.
        val listingSummary = listingInfoViewModel.listingSummary.value ?: return
        BaseDefaultApp.trackerControllerDispatcher.onListingPhotoSwiped(listingSummary.buildTrackingEvent())
    }

    /**
     * Open zoom photo activity for the clicked photo
     */
    fun openPhotoZoomActivity(photoIndex: Int, photoImageView: ImageView?) {
        // The zoom activity receives the whole photo list plus the starting index, and returns the
        // final index to onActivityResult.
        val intent = Intent(context, ListingImageZoomActivity::class.java)
        intent.putPhotoList(ListingImageZoomActivity.IntentKey.LISTING_PHOTOS.key, getPhotoList())
        intent.putExtra(ListingImageZoomActivity.IntentKey.LISTING_PHOTO_INDEX.key, photoIndex)

        // A shared-element transition needs platform support, a clicked view and a non-empty
        // transition name on that view. Otherwise the plain launch below is used.
        if (TransitionUtil.isApiSupportTransition() && photoImageView != null) {
            val transitionName = photoImageView.transitionName
            if (!transitionName.isNullOrEmpty()) {
                val activity = requireActivity()

                //Use Activity Transition
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, photoImageView, transitionName)
                startActivityForResult(
                    intent,
                    RequestCode.PHOTO_ZOOM.code,
                    options.toBundle()
                )
                // Returning here keeps the plain launch below from starting a second activity.
                return
            }
        }

        //Classic transition
        @Suppress("DEPRECATION") startActivityForResult(
            intent,
            RequestCode.PHOTO_ZOOM.code
        )
    }

    /**
     * Update the displayed photo and the page number
     * @param imageIndex int: The image index which change
     */
    private fun updateDisplayedImage(imageIndex: Int) {
        // Read before moving the pager. Moving the pager triggers onPageSelected and selectPhoto,
        // which call back here with an equal index.
        val currentPosition = photoListViewModel.currentPhotoIndex()

        //Preventing recursive calls: currentIndex==imageIndex for first call
        if (currentPosition != imageIndex) {
            binding.photosViewPager.setCurrentItem(imageIndex, true)
        }

        // For example, index 0 of 8 photos passes 1 and 8. The counter is hidden when there are
        // one or no photos.
        val photoListSize = getPhotoList().size
        binding.pageNumberTextView.text =
            getString(R.string.listing_photo_list_position_vs_total_pages, imageIndex + 1, photoListSize)
        binding.pageNumberTextView.visibility = if (photoListSize <= 1) View.GONE else View.VISIBLE

        //Update image in casting session
        val sessionManager = (parentFragment as ListingInfoFragment).sessionManager
        if (ListingCast.isCastingActivated(sessionManager)) {
            loadImage(sessionManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the zoom activity is handled. Without the extra, the index
        // falls back to the current one.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.PHOTO_ZOOM.code) {
            val savedZoomIndex = data?.extras?.getInt(ListingImageZoomActivity.ResultKey.CURRENT_PHOTO_NUMBER.key, photoListViewModel.currentPhotoIndex())


            savedZoomIndex?.let { newPosition ->
                //Update current item in photo viewpager if already init
                if (this::binding.isInitialized && binding.photosViewPager.adapter != null) {
                    // The pager jumps without animation, and the view model is then updated so its
                    // observers refresh the counter.
                    binding.photosViewPager.setCurrentItem(newPosition, false)
                    photoListViewModel.selectPhoto(newPosition)

                } else {
                    //Keep selected photo index until the pager adapter is set up
                    initBundle = Bundle().apply {
                        // The index is stored under the saved-state key so
                        // setupPhotoViewPagerAdapter applies it once the adapter exists.
                        putInt(SavedStateKey.CURRENT_PHOTO_INDEX.key, newPosition)
                    }
                }

            }

        }
    }

}
