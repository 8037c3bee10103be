/*
 * Shows one off-market property record in a bottom sheet. The "url" argument is parsed and handed
 * to the first view model. That view model's record, sell score, loading and exception streams
 * fill the header text and nine child section fragments. The second view model gets the record's
 * MLS listing numbers only when the sheet was opened with fromMap set, and its listings and photo
 * streams drive the MLS button and the header photo. Each section is shown or hidden through a
 * child fragment transaction based on its data's isEmpty result, and the sell score section uses
 * score > 0 instead.
 */
package com.alsavia.ui.offmarketlisting

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyAddress
import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingInfoBottomSheetDialogFragmentBinding
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.extensionfunctions.getWindowManager
import com.alsavia.ui.common.extensionfunctions.putOwnerInfo
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.listingInfo.ListingInfoActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.offmarketlisting.components.CharacteristicInfoFragment
import com.alsavia.ui.offmarketlisting.components.EstimatedValueInfoFragment
import com.alsavia.ui.offmarketlisting.components.LocationInfoFragment
import com.alsavia.ui.offmarketlisting.components.MarketSaleInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageInfoFragment
import com.alsavia.ui.offmarketlisting.components.OwnerInfoFragment
import com.alsavia.ui.offmarketlisting.components.SaleHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.TaxInfoFragment
import com.alsavia.ui.offmarketlisting.components.sellscore.SellScoreFragment
import com.alsavia.ui.search.results.MultiListingsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URL

class OffMarketListingInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Both view models come from Koin's viewModel delegate and are scoped to this fragment. The
     * second one is also handed to the layout binding in onViewCreated, so layout expressions can
     * read it.
     */
    private val offMarketListingInfoViewModel: OffMarketListingInfoViewModel by viewModel()
    private val offMarketMlsListingInfoViewModel: OffMarketMlsListingInfoViewModel by viewModel()

    /**
     * Assigned in onCreateView. Every observer, click handler and image callback reads it, so none
     * of them may run before the view is inflated.
     */
    private lateinit var binding: OffMarketListingInfoBottomSheetDialogFragmentBinding

    /**
     * Read from the arguments in loadOffMarketListingInfo, before the record observer is
     * registered, and checked in loadCorrespondingListing to decide whether matching MLS listings
     * are requested.
     */
    private var fromMap: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OffMarketListingInfoBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers are registered. LiveData still delivers its latest
        // value to each observer once it is registered and the fragment is started, so a result
        // posted in between is not lost. This call also sets fromMap before any record can reach
        // loadCorrespondingListing.
        loadOffMarketListingInfo()
        observeOffMarketListingInfo()
        observeSellScore()
        observeLoading()
        observeExceptions()
        observeListings()
        observePhoto()

        bindViewMlsListingsButton()

        // The lifecycle owner lets the layout's data binding expressions follow the second view
        // model's LiveData values.
        binding.offMarketMlsListingInfoViewModel = offMarketMlsListingInfoViewModel
        binding.lifecycleOwner = this
    }

    private fun loadOffMarketListingInfo() {
        // A missing or malformed argument yields null. In that case nothing is requested and only
        // the unavailable message is shown.
        val url = parseUrl(arguments?.getString("url"))
        if (url != null) {
            offMarketListingInfoViewModel.initOffMarketData(Url(url.toString()))
        } else {
            binding.unavailableTextView.visibility = View.VISIBLE
        }

        // getBoolean already returns false for an absent key; the elvis only covers a null
        // arguments bundle.
        fromMap = arguments?.getBoolean("fromMap") ?: false
    }

    /**
     * URI.create throws on a null string or bad syntax, and toURL throws for a relative URI or an
     * unknown scheme; any of these ends as null. For example, "listing/42" parses as a relative
     * URI, so toURL throws IllegalArgumentException and null is returned.
     */
    private fun parseUrl(urlString: String?): URL? {
        var urlObj: URL? = null
        try {
            urlObj = URI.create(urlString).toURL()
        } catch (ex: Exception) {
            // Not fatal: a missing or invalid url gives null
        }

        return urlObj
    }

    private fun observeOffMarketListingInfo() {
        offMarketListingInfoViewModel.offMarketListing.observe(this, Observer {
            binding.offMarketListingDetailsLayout.visibility = View.VISIBLE
            // The transition begins after the layout is made visible, so it animates the view
            // changes made by the bind calls below it.
            TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)

            bindPropertyInfo(it.property)
            bindOwnerInfoFragment(it.owner)
            bindLocationInfoFragment(it.location)
            bindTaxInfoFragment(it.tax)
            bindCharacteristicInfoFragment(it.characteristic)
            bindEstimatedValueInfoFragment(it.estimatedValue)
            bindMarketSaleInfoFragment(it.lastMarketSale)
            bindMortgageInfoFragment(it.mortgage)
            bindSaleHistoryInfoFragment(it.saleHistory)
            bindMortgageHistoryInfoFragment(it.mortgageHistory)

            // Runs after every section is bound. It only starts the MLS lookup; the results arrive
            // through observeListings and observePhoto.
            loadCorrespondingListing(it)
        })
    }

    private fun observeSellScore() {
        offMarketListingInfoViewModel.sellScore.observe(this, Observer {
            bindSellScore(it)
        })
    }

    private fun loadCorrespondingListing(offMarketListing: OffMarketListing) {
        // Only a sheet opened from the map passes listing numbers to the second view model;
        // otherwise this fragment never asks it for matching listings.
        if (fromMap) {
            offMarketMlsListingInfoViewModel.setMlsListingNumbers(offMarketListing.mlsListingIds.mlsListingNumbers)
        }
    }

    private fun bindSellScore(score: Int) {
        // Zero or a negative score counts as no score and hides the section. For example, 0 hides
        // it, while 57 shows it and waits for it to scroll into view.
        if (score > 0) {
            observeScrollToSellScoreView(score)
        } else {
            hideSellScoreFragment()
        }
    }

    /**
     * The section is shown at once, but the score is bound lazily. On each scroll the listener
     * checks whether any part of the sell score container is on screen. It binds only then, and
     * binding is skipped when the fragment already holds this value. A later score replaces this
     * listener, because the scroll view keeps just one.
     */
    private fun observeScrollToSellScoreView(sellScore: Int) {
        // Get the sell score fragment
        val sellScoreFragment =
            childFragmentManager.findFragmentById(R.id.sellScoreFragment) as SellScoreFragment

        // Handle fragment visibility
        handleFragmentVisibility(false, sellScoreFragment)

        // Bind data when the view is visible
        binding.rootScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            // Only if the score is not bound yet
            if (sellScoreFragment.score != sellScore) {
                // getHitRect fills the rect with the view's bounds in its parent.
                // getLocalVisibleRect then overwrites it and returns true when any part of the
                // view is not clipped by its ancestors, including the scroll view; only that
                // boolean decides.
                val scrollBounds = Rect()
                binding.sellScoreFragment.getHitRect(scrollBounds)

                if (binding.sellScoreFragment.getLocalVisibleRect(scrollBounds)) {
                    // Part of the sell score view is visible, bind the score
                    sellScoreFragment.bindData(sellScore)

                    // And unregister the notifier
                    binding.rootScrollView.setOnScrollChangeListener(
                        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> },
                    )
                }
            }
        })
    }


    private fun hideSellScoreFragment() {
        // Get the sell score fragment
        val sellScoreFragment =
            childFragmentManager.findFragmentById(R.id.sellScoreFragment) as SellScoreFragment

        // Handle fragment visibility
        handleFragmentVisibility(true, sellScoreFragment)
    }

    // region PropertyInfo
    private fun bindPropertyInfo(propertyInfo: PropertyInfo) {
        // Address, price and the two detail lines each hide their own text view when they come out
        // blank.
        bindPropertyAddress(propertyInfo.address)
        bindSalePrice(propertyInfo.salePrice)
        bindMoreInfo(propertyInfo)
    }

    private fun bindPropertyAddress(address: PropertyAddress) {
        // Parts are joined with single spaces in a fixed order: house number, pre-direction,
        // street, mode, unit, city, state. Blank parts are skipped, and a space is added only when
        // something already precedes. Only the house number is trimmed. For example, houseNumber "
        // 12 ", preDirection "N", streetName "Main", city "Springfield" and the rest blank give
        // "12 N Main Springfield".
        var addressTitle = ""

        val houseNumber = address.houseNumber.trim()
        addressTitle += houseNumber

        if (address.preDirection.isNotBlank()) {
            addressTitle += "${if (houseNumber.isNotBlank()) " " else ""}${address.preDirection}"
        }

        if (address.streetName.isNotBlank()) {
            addressTitle += "${if (addressTitle.isNotBlank()) " " else ""}${address.streetName}"
        }

        if (address.addressMode.isNotBlank()) {
            addressTitle += "${if (addressTitle.isNotBlank()) " " else ""}${address.addressMode}"
        }

        if (address.unitNumber.isNotBlank()) {
            addressTitle += "${if (addressTitle.isNotBlank()) " " else ""}${address.unitNumber}"
        }

        if (address.city.isNotBlank()) {
            addressTitle += "${if (addressTitle.isNotBlank()) " " else ""}${address.city}"
        }

        if (address.state.isNotBlank()) {
            addressTitle += "${if (addressTitle.isNotBlank()) " " else ""}${address.state}"
        }

        binding.addressTextView.apply {
            text = addressTitle
            // A blank title hides the view instead of leaving an empty line.
            visibility = if (addressTitle.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun bindSalePrice(salePrice: String) {
        binding.salePriceTextView.apply {
            text = salePrice
            visibility = if (salePrice.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun bindMoreInfo(propertyInfo: PropertyInfo) {
        val moreInfoFirstLine = buildMoreInfoFirstLine(propertyInfo)
        val moreInfoSecondLine = buildMoreInfoSecondLine(propertyInfo)

        // The lines are joined with a newline only when both are non-blank. For example, "A" and
        // "B" give "A\nB", "" and "B" give "B", and "A" and "" give "A".
        val moreInfo =
            moreInfoFirstLine + (if (moreInfoSecondLine.isNotBlank()) "${if (moreInfoFirstLine.isNotBlank()) "\n" else ""}$moreInfoSecondLine" else "")

        binding.moreInfoTextView.apply {
            text = moreInfo
            visibility = if (moreInfo.isNotBlank()) View.VISIBLE else View.GONE
        }
    }
    // endregion

    // region OwnerInfo
    private fun bindOwnerInfoFragment(ownerInfo: OwnerInfo) {
        // Get fragment
        val ownerInfoFragment =
            childFragmentManager.findFragmentById(R.id.ownerInfoFragment) as OwnerInfoFragment

        // The callback receives a contact name from the owner section and opens the contact editor
        // with that name plus the owner record of this same emission.
        ownerInfoFragment.bindData(ownerInfo) { importNewContact(it, ownerInfo) }

        // A show or hide transaction is committed on every record, so a section hidden by an
        // earlier empty record reappears when a later record has data.
        handleFragmentVisibility(ownerInfo.isEmpty(), ownerInfoFragment)
    }

    private fun importNewContact(contactName: String, ownerInfo: OwnerInfo) {
        // Import the new contact
        val intent = Intent(context, ContactAddUpdateActivity::class.java)
        // Both keys come from the editor's own IntentKey enum. The owner record travels through
        // the putOwnerInfo Intent extension.
        intent.putExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_CONTACT_NAME.key, contactName)
        intent.putOwnerInfo(ContactAddUpdateActivity.IntentKey.OFF_MARKET_OWNER_INFO.key, ownerInfo)
        startActivity(intent)
    }
    // endregion

    // region LocationInfo
    private fun bindLocationInfoFragment(locationInfo: LocationInfo) {
        // Get fragment
        val locationInfoFragment =
            childFragmentManager.findFragmentById(R.id.locationInfoFragment) as LocationInfoFragment

        // Data is bound before the visibility decision, so a hidden section still holds the latest
        // values.
        locationInfoFragment.bindData(locationInfo)

        handleFragmentVisibility(locationInfo.isEmpty(), locationInfoFragment)
    }
    // endregion

    // region TaxInfo
    private fun bindTaxInfoFragment(taxInfo: TaxInfo) {
        // Get fragment
        val taxInfoFragment =
            childFragmentManager.findFragmentById(R.id.taxInfoFragment) as TaxInfoFragment

        taxInfoFragment.bindData(taxInfo)

        handleFragmentVisibility(taxInfo.isEmpty(), taxInfoFragment)
    }
    // endregion

    // region CharacteristicInfo
    private fun bindCharacteristicInfoFragment(characteristicInfo: CharacteristicInfo) {
        // Get fragment
        val characteristicInfoFragment =
            childFragmentManager.findFragmentById(R.id.characteristicInfoFragment) as CharacteristicInfoFragment

        characteristicInfoFragment.bindData(characteristicInfo)

        handleFragmentVisibility(characteristicInfo.isEmpty(), characteristicInfoFragment)
    }
    // endregion

    // region EstimatedValueInfo
    private fun bindEstimatedValueInfoFragment(estimatedValueInfo: EstimatedValueInfo) {
        // Get fragment
        val estimatedValueInfoFragment =
            childFragmentManager.findFragmentById(R.id.estimatedValueInfoFragment) as EstimatedValueInfoFragment

        estimatedValueInfoFragment.bindData(estimatedValueInfo)

        handleFragmentVisibility(estimatedValueInfo.isEmpty(), estimatedValueInfoFragment)
    }

    // endregion

    // region MarketSaleInfo
    private fun bindMarketSaleInfoFragment(marketSaleInfo: MarketSaleInfo) {
        // Get fragment
        val marketSaleInfoFragment =
            childFragmentManager.findFragmentById(R.id.marketSaleInfoFragment) as MarketSaleInfoFragment

        marketSaleInfoFragment.bindData(marketSaleInfo)

        handleFragmentVisibility(marketSaleInfo.isEmpty(), marketSaleInfoFragment)
    }

    // endregion

    // region MortgageInfo
    private fun bindMortgageInfoFragment(mortgageInfo: MortgageInfo) {
        // Get fragment
        val mortgageInfoFragment =
            childFragmentManager.findFragmentById(R.id.mortgageInfoFragment) as MortgageInfoFragment

        mortgageInfoFragment.bindData(mortgageInfo)

        handleFragmentVisibility(mortgageInfo.isEmpty(), mortgageInfoFragment)
    }

    // endregion

    // region SaleHistoryInfo
    private fun bindSaleHistoryInfoFragment(saleHistoryInfo: SaleHistoryInfo) {
        // Get fragment
        val saleHistoryInfoFragment =
            childFragmentManager.findFragmentById(R.id.saleHistoryInfoFragment) as SaleHistoryInfoFragment

        saleHistoryInfoFragment.bindData(saleHistoryInfo)

        handleFragmentVisibility(saleHistoryInfo.isEmpty(), saleHistoryInfoFragment)
    }

    // endregion

    // region MortgageHistoryInfo
    private fun bindMortgageHistoryInfoFragment(mortgageHistoryInfo: MortgageHistoryInfo) {
        // Get fragment
        val mortgageHistoryInfoFragment =
            childFragmentManager.findFragmentById(R.id.mortgageHistoryInfoFragment) as MortgageHistoryInfoFragment

        mortgageHistoryInfoFragment.bindData(mortgageHistoryInfo)

        handleFragmentVisibility(mortgageHistoryInfo.isEmpty(), mortgageHistoryInfoFragment)
    }
    // endregion

    private fun buildMoreInfoFirstLine(propertyInfo: PropertyInfo): String {
        // The divider resource goes only between parts that are present, and bedrooms, being
        // first, never gets one. For example, bedrooms "3", blank bathrooms, buildingSquareFeet
        // "1500" and blank lot give the beds label, the divider, then the building label.
        val divider = getString(R.string.off_market_listing_property_info_divider)

        var moreInfo = ""

        if (propertyInfo.bedrooms.isNotBlank()) {
            moreInfo += getString(R.string.off_market_listing_property_info_beds_label, propertyInfo.bedrooms)
        }

        if (propertyInfo.bathrooms.isNotBlank()) {
            moreInfo += "${if (moreInfo.isNotBlank()) divider else ""}${getString(
                R.string.off_market_listing_property_info_baths_label,
                propertyInfo.bathrooms
            )}"
        }

        if (propertyInfo.buildingSquareFeet.isNotBlank()) {
            moreInfo += "${if (moreInfo.isNotBlank()) divider else ""}${
                getString(
                    R.string.off_market_listing_property_info_building_sq_ft_label,
                    propertyInfo.buildingSquareFeet
                )
            }"
        }

        if (propertyInfo.lotSquareFeet.isNotBlank()) {
            moreInfo += "${if (moreInfo.isNotBlank()) divider else ""}${
                getString(
                    R.string.off_market_listing_property_info_lot_sq_ft_label,
                    propertyInfo.lotSquareFeet
                )
            }"
        }

        return moreInfo
    }

    private fun buildMoreInfoSecondLine(propertyInfo: PropertyInfo): String {
        val divider = getString(R.string.off_market_listing_property_info_divider)

        var moreInfo = ""

        if (propertyInfo.yearBuilt.isNotBlank()) {
            // Year built is always first on this line, so it never takes a leading divider; a lone
            // sale date also has none.
            moreInfo += "${getString(R.string.off_market_listing_property_info_year_built_label, propertyInfo.yearBuilt)}"
        }

        if (propertyInfo.saleDate.isNotBlank()) {
            moreInfo += "${if (moreInfo.isNotBlank()) divider else ""}${
                getString(
                    R.string.off_market_listing_property_info_sale_date_label,
                    propertyInfo.saleDate
                )
            }"
        }

        return moreInfo
    }

    /**
     * Each call commits its own transaction. commit is asynchronous, so the show or hide takes
     * effect when the child fragment manager runs its pending transactions. It must be called
     * before the fragment's state is saved, or commit throws IllegalStateException.
     */
    private fun handleFragmentVisibility(isEmpty: Boolean, fragment: Fragment) {
        if (isEmpty) {
            childFragmentManager.beginTransaction()
                .hide(fragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .show(fragment)
                .commit()
        }
    }

    // region OnGoing
    private fun observeLoading() {
        offMarketListingInfoViewModel.loading.observe(this, Observer {
            // The progress bar follows the loading flag exactly; GONE rather than INVISIBLE frees
            // its space.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })
    }
    // endregion

    // region Error
    private fun observeExceptions() {
        // The message view is also used when the url argument could not be parsed. Nothing here
        // hides it again once shown.
        offMarketListingInfoViewModel.exception.observe(this, Observer {
            binding.unavailableTextView.apply {
                text = getExceptionMessage(it)
                visibility = View.VISIBLE
            }
        })
    }

    /**
     * Only a SocketTimeoutException gets the timeout text. Every other throwable, including other
     * I/O errors, gets the generic unavailable text.
     */
    private fun getExceptionMessage(error: Throwable): String = when (error) {
        is SocketTimeoutException -> getString(R.string.off_market_timeout_error)
        else -> getString(R.string.off_market_listing_unavailable_error)
    }
    // endregion

    // region MlsListings
    private fun observeListings() {
        // Observe the listings
        offMarketMlsListingInfoViewModel.listings.observe(this, Observer {
            // The button is visible only for a non-empty list. The transition animates the layout
            // shift when it appears or disappears.
            TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)
            if (it.isEmpty()) {
                binding.mlsListingButton.visibility = View.GONE
            } else {
                binding.mlsListingButton.visibility = View.VISIBLE
            }
        })
    }

    // Photo
    private fun observePhoto() {
        offMarketMlsListingInfoViewModel.photo.observe(this, Observer { photo ->
            val photoUrl = ImageSize.getImageURL(photo, ImageSize.LARGE)
            // A null or empty URL starts no request, so the photo container keeps its current
            // visibility.
            if (!photoUrl.isNullOrEmpty()) {
                loadImage("$photoUrl")
            }
        })
    }

    private fun loadImage(fullUrl: String) {
        // The image loader is taken from the shared request helper singleton, so its cache and
        // queue are shared with other callers.
        val imgLoader: ImageLoader = NetworkRequestHelper.getInstance().imageLoader
        // Get the bitmap

        imgLoader.get(
            fullUrl,
            object :
                ImageLoader.ImageListener {
                // A failed load removes the photo area, animated by the transition.
                override fun onErrorResponse(error: VolleyError) {
                    TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)
                    binding.photoContainer.visibility = View.GONE
                }

                override fun onResponse(
                    response: ImageLoader.ImageContainer,
                    isImmediate: Boolean
                ) {
                    // Volley's ImageLoader may call onResponse first with a null bitmap while the
                    // request is still running, then again with the bitmap. The null check ignores
                    // that first call.
                    if (response.bitmap != null) {
                        binding.photoContainer.visibility = View.VISIBLE
                        binding.photoView.setImageBitmap(response.bitmap)
                        TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)

                        // The layout params are changed in place. The width fills the parent and
                        // the height is a quarter of the screen height.
                        with(binding.photoContainer.layoutParams) {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = getPhotoHeightFromRatio()
                        }
                    }
                }
            }
        )
    }

    private fun getPhotoHeightFromRatio(): Int {
        // For example, a 2400 px tall screen gives 600 px; toInt truncates any fraction.
        return (getScreenHeight() * .25).toInt()
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // When the fragment has no activity, no metrics are filled in, heightPixels stays 0 and
        // the photo height becomes 0.
        val windowManager = activity?.application?.let { application -> getWindowManager(application) }
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * The click does nothing while listings is null. Exactly one id opens that listing directly.
     * Any other count opens the multi-listing screen, but the button is only visible for a
     * non-empty list.
     */
    private fun bindViewMlsListingsButton() {
        // Bind click callback
        binding.mlsListingButton.setOnClickListener {
            // Detect if there are some listing loaded
            offMarketMlsListingInfoViewModel.listings.value?.let { listings ->
                // Collect the listing ids
                val listingIds = listings.map { it.id }

                if (listingIds.size == 1) {
                    showListing(listingIds.first())
                } else {
                    showListingList(listingIds)
                }
            }
        }
    }

    private fun showListing(listingId: String) {
        // Display the listing
        val config = ListingInfoConfig(SearchMode.ADVANCED, listingId, null, null, null, false)

        val intent = Intent(context, ListingInfoActivity::class.java)
        intent.putExtra("listingInfoConfig", config)

        startActivity(intent)
    }

    private fun showListingList(listingIds: List<String>) {
        // Build listingIds arrayList of String
        val listingIdsArrayList = arrayListOf<String>()
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        listingIdsArrayList.addAll(listingIds)

        // Set actionBar title
        val actionBarTitle =
            getString(
                R.string.search_results_multi_listing_action_bar_title,
                listingIds.size,
            )

        // Launch result
        val intent = Intent(context, MultiListingsActivity::class.java)
        intent.putExtra(MultiListingsActivity.IntentKey.ACTIONBAR_TITLE.key, actionBarTitle)
        intent.putStringArrayListExtra(
            MultiListingsActivity.IntentKey.LISTING_IDS.key,
            listingIdsArrayList,
        )
        startActivity(intent)
    }
    // endregion

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. The "url" and "fromMap" keys
         * are the same ones loadOffMarketListingInfo reads, and keeping them in the arguments
         * bundle lets them survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            fromMap: Boolean = false
        ): OffMarketListingInfoBottomSheetDialogFragment {
            val fragment = OffMarketListingInfoBottomSheetDialogFragment()
            val args = Bundle()
            args.apply {
                putString("url", url)
                putBoolean("fromMap", fromMap)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
