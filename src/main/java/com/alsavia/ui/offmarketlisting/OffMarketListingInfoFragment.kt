/*
 * Shows the public-record details of an off-market property, loaded from a URL that arrives in the
 * fragment arguments. Once the record's LiveData emits, the header text views are filled directly,
 * and each data section is handed to a child fragment found by id. That child is then shown, or
 * hidden if its data is empty. The sell score is bound lazily, only when its view scrolls on
 * screen. When the fragment was opened from the map, a second view model gets the record's MLS
 * numbers and supplies matching listings and a photo, and a button opens those listings.
 */
package com.alsavia.ui.offmarketlisting

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.quanelor.data.common.Url
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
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
import com.quanelor.data.listing.offmarket.offmarketlisting.SpecialAssessmentInfo
import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingInfoFragmentBinding
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.extensionfunctions.putOwnerInfo
import com.alsavia.ui.common.extensionfunctions.windowManager
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.offmarketlisting.components.CharacteristicInfoFragment
import com.alsavia.ui.offmarketlisting.components.EstimatedValueInfoFragment
import com.alsavia.ui.offmarketlisting.components.LocationInfoFragment
import com.alsavia.ui.offmarketlisting.components.MarketSaleInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageInfoFragment
import com.alsavia.ui.offmarketlisting.components.OwnerInfoFragment
import com.alsavia.ui.offmarketlisting.components.SaleHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.SpecialAssessmentInfoFragment
import com.alsavia.ui.offmarketlisting.components.TaxInfoFragment
import com.alsavia.ui.offmarketlisting.components.sellscore.SellScoreFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.MultiListingsActivity
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.search.results.map.MapFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.SocketTimeoutException

/**
 * Every child-section lookup below casts the result of findFragmentById without a null check, so
 * the inflated layout must hold a fragment of the matching type under each id, or the cast throws.
 */
class OffMarketListingInfoFragment : Fragment() {

    /**
     * Loads the off-market record and publishes it together with loading and error state, all
     * observed in onViewCreated.
     */
    private val offMarketListingInfoViewModel: OffMarketListingInfoViewModel by viewModel()
    /**
     * Holds matching MLS listings and a photo URL; it is also handed to the layout through data
     * binding.
     */
    private val offMarketMlsListingInfoViewModel: OffMarketMlsListingInfoViewModel by viewModel()
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: OffMarketListingInfoFragmentBinding
    /**
     * Read from the arguments in loadOffMarketListingInfo and consulted each time a record
     * arrives, to decide whether to look up MLS listings.
     */
    private var fromMap = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OffMarketListingInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are registered, so fromMap is already set when the record
        // observer first reads it; LiveData still delivers a value that is posted before
        // observation.
        loadOffMarketListingInfo()
        observeOffMarketListingInfo()
        observeLoading()
        observeExceptions()
        observeListings()
        observePhoto()
        bindViewMlsListingsButton()
        // With the lifecycle owner set, layout expressions bound to this view model's LiveData
        // refresh on change instead of showing only their initial values.
        binding.offMarketMlsListingInfoViewModel = offMarketMlsListingInfoViewModel
        binding.lifecycleOwner = this@OffMarketListingInfoFragment
    }

    private fun loadOffMarketListingInfo() {
        val url = arguments?.getString(ARG_URL)
        // A missing or empty URL shows the unavailable message and sends no request, so the
        // details layout stays in its initial state.
        if (url.isNullOrEmpty()) {
            binding.unavailableTextView.visibility = View.VISIBLE
        } else {
            offMarketListingInfoViewModel.initOffMarketData(Url(url))
        }
        // getBoolean yields false for a missing key, and the elvis operator covers null arguments.
        fromMap = arguments?.getBoolean(ARG_FROM_MAP) ?: false
    }

    private fun observeOffMarketListingInfo() {
        // Each emission reveals the details layout and rebinds every section, so a repeated
        // emission simply overwrites the earlier content.
        offMarketListingInfoViewModel.offMarketListing.observe(
            viewLifecycleOwner,
            { offMarketListing ->
                binding.offMarketListingDetailsLayout.apply {
                    visibility = View.VISIBLE
                    TransitionManager.beginDelayedTransition(this)
                }
                bindPropertyInfo(offMarketListing.property)
                bindOwnerInfoFragment(offMarketListing.owner)
                bindLocationInfoFragment(offMarketListing.location)
                bindTaxInfoFragment(offMarketListing.tax)
                bindSpecialAssessmentInfoFragment(offMarketListing.specialAssessment)
                bindCharacteristicInfoFragment(offMarketListing.characteristic)
                bindEstimatedValueInfoFragment(offMarketListing.estimatedValue)
                bindMarketSaleInfoFragment(offMarketListing.lastMarketSale)
                bindMortgageInfoFragment(offMarketListing.mortgage)
                bindSaleHistoryInfoFragment(offMarketListing.saleHistory)
                bindMortgageHistoryInfoFragment(offMarketListing.mortgageHistory)
                // The sell score is nested under propensityScoreInfo; its sign decides whether the
                // section is shown at all.
                bindSellScore(offMarketListing.propensityScoreInfo.propensityToSellScore)
                loadCorrespondingListing(offMarketListing)
            }
        )
    }

    private fun loadCorrespondingListing(offMarketListing: OffMarketListing) {
        // Only map-opened screens pass MLS numbers on; otherwise this fragment gives the MLS view
        // model nothing, and the listings and photo observers get no input from here.
        if (fromMap) {
            offMarketMlsListingInfoViewModel.setMlsListingNumbers(offMarketListing.mlsListingIds.mlsListingNumbers)
        }
    }

    private fun bindSellScore(sellScore: Int) {
        // For example, a score of 73 shows the section and waits for it to scroll into view, while
        // 0 or a negative score hides it.
        if (sellScore > 0) {
            observeScrollToSellScoreView(sellScore)
        } else {
            hideSellScoreFragment()
        }
    }

    private fun observeScrollToSellScoreView(sellScore: Int) {
        val sellScoreFragment =
            childFragmentManager.findFragmentById(R.id.sellScoreFragment) as SellScoreFragment
        // Shows the section now, but its score stays unbound until the listener below finds it
        // visible.
        handleFragmentVisibility(false, sellScoreFragment)
        // Bind the score once the sell score view becomes visible, then stop listening
        binding.rootScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            if (sellScoreFragment.score != sellScore) {
                // getHitRect gives the view's bounds in parent coordinates. getLocalVisibleRect
                // then replaces them with the on-screen part and returns true only if some of the
                // view is visible. Binding therefore waits for the first scroll event, even when
                // the section is already on screen.
                val rect = Rect()
                binding.sellScoreFragment.getHitRect(rect)
                if (binding.sellScoreFragment.getLocalVisibleRect(rect)) {
                    sellScoreFragment.bindData(sellScore)
                    // Replacing the listener with a no-op stops further checks once bound. The
                    // score comparison above also skips rebinding an equal value if another event
                    // arrives first.
                    binding.rootScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int -> }
                }
            }
        }
    }

    private fun hideSellScoreFragment() {
        val sellScoreFragment =
            childFragmentManager.findFragmentById(R.id.sellScoreFragment) as SellScoreFragment
        // Hiding goes through a child fragment transaction, like every other section.
        handleFragmentVisibility(true, sellScoreFragment)
    }

    /**
     * Fills the three header text views from the property part of the record.
     */
    private fun bindPropertyInfo(propertyInfo: PropertyInfo) {
        bindPropertyAddress(propertyInfo.address)
        bindSalePrice(propertyInfo.salePrice)
        bindMoreInfo(propertyInfo)
    }

    private fun bindPropertyAddress(propertyAddress: PropertyAddress) {
        with(propertyAddress) {
            val trimmedHouseNumber = houseNumber.trim()
            // The address is built part by part: each non-blank part is appended, with a single
            // space only when something precedes it. For example, house " 12 ", street "Main",
            // mode "St", city "Springfield" and state "IL", with the other parts blank, give "12
            // Main St Springfield IL". Only the house number is trimmed; the other parts go in as
            // they are.
            val withPreDirection = trimmedHouseNumber +
                if (preDirection.isNotBlank()) {
                    "${if (trimmedHouseNumber.isNotBlank()) " " else ""}$preDirection"
                } else {
                    ""
                }
            val withStreetName = withPreDirection +
                if (streetName.isNotBlank()) {
                    "${if (withPreDirection.isNotBlank()) " " else ""}$streetName"
                } else {
                    ""
                }
            val withAddressMode = withStreetName +
                if (addressMode.isNotBlank()) {
                    "${if (withStreetName.isNotBlank()) " " else ""}$addressMode"
                } else {
                    ""
                }
            val withUnitNumber = withAddressMode +
                if (unitNumber.isNotBlank()) {
                    "${if (withAddressMode.isNotBlank()) " " else ""}$unitNumber"
                } else {
                    ""
                }
            val withCity = withUnitNumber +
                if (city.isNotBlank()) {
                    "${if (withUnitNumber.isNotBlank()) " " else ""}$city"
                } else {
                    ""
                }
            // This condition is written the other way round but behaves like the earlier ones: a
            // space is added only when text precedes the state.
            val address = withCity +
                if (state.isNotBlank()) {
                    "${if (withCity.isBlank()) "" else " "}$state"
                } else {
                    ""
                }
            binding.addressTextView.apply {
                text = address
                // A fully blank address hides the view instead of leaving an empty gap.
                isVisible = address.isNotBlank()
            }
        }
    }

    private fun bindSalePrice(salePrice: String) {
        binding.salePriceTextView.apply {
            text = salePrice
            // The sale price string is shown as received, with no formatting, and hidden when
            // blank.
            isVisible = salePrice.isNotBlank()
        }
    }

    private fun bindMoreInfo(propertyInfo: PropertyInfo) {
        val firstLine = buildMoreInfoFirstLine(propertyInfo)
        val secondLine = buildMoreInfoSecondLine(propertyInfo)

        // The two lines are joined by a newline only when both are non-blank. For example, an
        // empty first line and "Built 1990" give "Built 1990" with no leading newline.
        val moreInfo = firstLine + if (secondLine.isNotBlank()) {
            "${if (firstLine.isNotBlank()) "\n" else ""}$secondLine"
        } else {
            ""
        }

        binding.moreInfoTextView.apply {
            text = moreInfo
            isVisible = moreInfo.isNotBlank()
        }
    }

    private fun bindOwnerInfoFragment(ownerInfo: OwnerInfo) {
        val ownerInfoFragment =
            childFragmentManager.findFragmentById(R.id.ownerInfoFragment) as OwnerInfoFragment
        // The child gets two callbacks. The first receives a contact name and starts a new contact
        // prefilled from this owner. The trailing one receives an address string and opens it in a
        // maps app.
        ownerInfoFragment.bindData(
            ownerInfo,
            {
                importNewContact(it, ownerInfo)
            }
        ) {
            showAddress(it)
        }
        // Data is bound even when empty, and the section is then hidden; every section method
        // below follows this bind-then-toggle pattern.
        handleFragmentVisibility(ownerInfo.isEmpty(), ownerInfoFragment)
    }

    private fun importNewContact(contactName: String, ownerInfo: OwnerInfo) {
        // The contact name and the whole owner info travel as intent extras, the latter through
        // the project's putOwnerInfo extension.
        val intent = Intent(context, ContactAddUpdateActivity::class.java)

        intent.putExtra(
            ContactAddUpdateActivity.IntentKey.OFF_MARKET_CONTACT_NAME.key,
            contactName
        )
        intent.putOwnerInfo(ContactAddUpdateActivity.IntentKey.OFF_MARKET_OWNER_INFO.key, ownerInfo)
        startActivity(intent)
    }

    private fun showAddress(address: String) {
        // The geo URI uses 0,0 as a placeholder position with the address as a search query;
        // Uri.encode escapes spaces and punctuation so the query survives parsing.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")))
    }

    private fun bindLocationInfoFragment(locationInfo: LocationInfo) {
        val locationInfoFragment =
            childFragmentManager.findFragmentById(R.id.locationInfoFragment) as LocationInfoFragment
        locationInfoFragment.bindData(locationInfo)
        handleFragmentVisibility(locationInfo.isEmpty(), locationInfoFragment)
    }

    private fun bindTaxInfoFragment(taxInfo: TaxInfo) {
        val taxInfoFragment =
            childFragmentManager.findFragmentById(R.id.taxInfoFragment) as TaxInfoFragment
        taxInfoFragment.bindData(taxInfo)
        handleFragmentVisibility(taxInfo.isEmpty(), taxInfoFragment)
    }

    private fun bindSpecialAssessmentInfoFragment(specialAssessments: List<SpecialAssessmentInfo>) {
        val specialAssessmentInfoFragment =
            childFragmentManager.findFragmentById(R.id.specialAssessmentInfoFragment) as SpecialAssessmentInfoFragment
        specialAssessmentInfoFragment.bindData(specialAssessments)
        // Special assessments arrive as a list, so emptiness is the list's own; the other sections
        // use their type's isEmpty.
        handleFragmentVisibility(specialAssessments.isEmpty(), specialAssessmentInfoFragment)
    }

    private fun bindCharacteristicInfoFragment(characteristicInfo: CharacteristicInfo) {
        val characteristicInfoFragment =
            childFragmentManager.findFragmentById(R.id.characteristicInfoFragment) as CharacteristicInfoFragment
        characteristicInfoFragment.bindData(characteristicInfo)
        handleFragmentVisibility(characteristicInfo.isEmpty(), characteristicInfoFragment)
    }

    private fun bindEstimatedValueInfoFragment(estimatedValueInfo: EstimatedValueInfo) {
        val estimatedValueInfoFragment =
            childFragmentManager.findFragmentById(R.id.estimatedValueInfoFragment) as EstimatedValueInfoFragment
        estimatedValueInfoFragment.bindData(estimatedValueInfo)
        handleFragmentVisibility(estimatedValueInfo.isEmpty(), estimatedValueInfoFragment)
    }

    private fun bindMarketSaleInfoFragment(marketSaleInfo: MarketSaleInfo) {
        val marketSaleInfoFragment =
            childFragmentManager.findFragmentById(R.id.marketSaleInfoFragment) as MarketSaleInfoFragment
        marketSaleInfoFragment.bindData(marketSaleInfo)
        handleFragmentVisibility(marketSaleInfo.isEmpty(), marketSaleInfoFragment)
    }

    private fun bindMortgageInfoFragment(mortgageInfo: MortgageInfo) {
        val mortgageInfoFragment =
            childFragmentManager.findFragmentById(R.id.mortgageInfoFragment) as MortgageInfoFragment
        mortgageInfoFragment.bindData(mortgageInfo)
        handleFragmentVisibility(mortgageInfo.isEmpty(), mortgageInfoFragment)
    }

    private fun bindSaleHistoryInfoFragment(saleHistoryInfo: SaleHistoryInfo) {
        val saleHistoryInfoFragment =
            childFragmentManager.findFragmentById(R.id.saleHistoryInfoFragment) as SaleHistoryInfoFragment
        saleHistoryInfoFragment.bindData(saleHistoryInfo)
        handleFragmentVisibility(saleHistoryInfo.isEmpty(), saleHistoryInfoFragment)
    }

    private fun bindMortgageHistoryInfoFragment(mortgageHistoryInfo: MortgageHistoryInfo) {
        val mortgageHistoryInfoFragment =
            childFragmentManager.findFragmentById(R.id.mortgageHistoryInfoFragment) as MortgageHistoryInfoFragment
        mortgageHistoryInfoFragment.bindData(mortgageHistoryInfo)
        handleFragmentVisibility(mortgageHistoryInfo.isEmpty(), mortgageHistoryInfoFragment)
    }

    /**
     * Joins beds, baths, building square feet and lot square feet, each formatted through its
     * string resource, with the divider resource placed only between non-blank parts. For example,
     * beds "3" and building "1500", with baths and lot blank, give the beds label, one divider,
     * then the building label.
     */
    private fun buildMoreInfoFirstLine(propertyInfo: PropertyInfo): String {
        with(propertyInfo) {
            val divider = getString(R.string.off_market_listing_property_info_divider)
            val withBedrooms = "" +
                if (bedrooms.isNotBlank()) {
                    getString(R.string.off_market_listing_property_info_beds_label, bedrooms)
                } else {
                    ""
                }
            val withBathrooms = withBedrooms +
                if (bathrooms.isNotBlank()) {
                    "${if (withBedrooms.isNotBlank()) divider else ""}" +
                        getString(R.string.off_market_listing_property_info_baths_label, bathrooms)
                } else {
                    ""
                }
            val withBuildingSquareFeet = withBathrooms +
                if (buildingSquareFeet.isNotBlank()) {
                    "${if (withBathrooms.isNotBlank()) divider else ""}" +
                        getString(R.string.off_market_listing_property_info_building_sq_ft_label, buildingSquareFeet)
                } else {
                    ""
                }
            return withBuildingSquareFeet +
                if (lotSquareFeet.isNotBlank()) {
                    "${if (withBuildingSquareFeet.isNotBlank()) divider else ""}" +
                        getString(R.string.off_market_listing_property_info_lot_sq_ft_label, lotSquareFeet)
                } else {
                    ""
                }
        }
    }

    /**
     * Uses the same joining rule as the first line, for year built and sale date.
     */
    private fun buildMoreInfoSecondLine(propertyInfo: PropertyInfo): String {
        with(propertyInfo) {
            val divider = getString(R.string.off_market_listing_property_info_divider)
            val withYearBuilt = "" +
                if (yearBuilt.isNotBlank()) {
                    getString(R.string.off_market_listing_property_info_year_built_label, yearBuilt)
                } else {
                    ""
                }
            return withYearBuilt +
                if (saleDate.isNotBlank()) {
                    "${if (withYearBuilt.isNotBlank()) divider else ""}" +
                        getString(R.string.off_market_listing_property_info_sale_date_label, saleDate)
                } else {
                    ""
                }
        }
    }

    /**
     * Each call commits its own transaction. commit runs asynchronously on the main thread, so
     * visibility changes land after the current binding pass.
     */
    private fun handleFragmentVisibility(isHidden: Boolean, fragment: Fragment) {
        if (isHidden) {
            childFragmentManager.beginTransaction().hide(fragment).commit()
        } else {
            childFragmentManager.beginTransaction().show(fragment).commit()
        }
    }

    private fun observeLoading() {
        offMarketListingInfoViewModel.loading.observe(
            viewLifecycleOwner,
            { loading ->
                binding.progressBar.visibility =
                    if (loading) View.VISIBLE else View.GONE
            }
        )
    }

    private fun observeExceptions() {
        // Any error, whatever its type, shows the unavailable text view with a message chosen by
        // type; the details layout is not hidden here.
        offMarketListingInfoViewModel.exception.observe(
            viewLifecycleOwner,
            { error ->
                binding.unavailableTextView.text = getExceptionMessage(error)
                binding.unavailableTextView.visibility = View.VISIBLE
            }
        )
    }

    /**
     * Only socket timeouts get their own message; every other throwable maps to the generic
     * unavailable text.
     */
    private fun getExceptionMessage(error: Throwable) = when (error) {
        is SocketTimeoutException -> {
            getString(R.string.off_market_timeout_error)
        }
        else -> {
            getString(R.string.off_market_listing_unavailable_error)
        }
    }

    private fun observeListings() {
        offMarketMlsListingInfoViewModel.listings.observe(
            viewLifecycleOwner,
            Observer {
                TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)
                // The button appears only when at least one listing matched, so its click handler
                // normally sees a non-empty list.
                binding.mlsListingButton.visibility =
                    if (it.isEmpty()) View.GONE else View.VISIBLE
            }
        )
    }

    private fun observePhoto() {
        offMarketMlsListingInfoViewModel.photo.observe(viewLifecycleOwner, { photoUrl ->
            val url = ImageSize.getImageUrlForImageSize(photoUrl, ImageSize.LARGE)
            if (!url.isNullOrEmpty()) {
                loadImage(url)
            }
        })
    }

    private fun loadImage(fullUrl: String) {
        // Uses the shared Volley ImageLoader. It may call onResponse first with a null bitmap when
        // the image is not cached, then again with the loaded bitmap, which is why the bitmap is
        // null-checked.
        val imageLoader = NetworkRequestHelper.getInstance().imageLoader
        imageLoader.get(
            fullUrl,
            object : ImageLoader.ImageListener {
                override fun onResponse(
                    response: ImageLoader.ImageContainer,
                    isImmediate: Boolean
                ) {
                    response.bitmap?.let {
                        binding.photoContainer.visibility = View.VISIBLE
                        binding.photoView.setImageBitmap(it)
                        TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)
                        // The layout params are changed in place so the photo fills the width at a
                        // quarter of the screen height.
                        val params = binding.photoContainer.layoutParams
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = getPhotoHeightFromRatio()
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    TransitionManager.beginDelayedTransition(binding.offMarketListingDetailsLayout)
                    // A failed load hides the container, so no empty frame stays on screen.
                    binding.photoContainer.visibility = View.GONE
                }
            },
        )
    }

    /**
     * For example, a screen 2000 pixels tall gives a photo height of 500 pixels; toInt truncates
     * any fraction.
     */
    private fun getPhotoHeightFromRatio() = (getScreenHeight() * 0.25).toInt()

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // windowManager is the project's extension on the application. If any link in this chain
        // is null, the metrics keep their default height of 0, and the photo height becomes 0.
        activity?.application?.windowManager?.defaultDisplay?.getMetrics(
            displayMetrics
        )
        return displayMetrics.heightPixels
    }

    private fun bindViewMlsListingsButton() {
        binding.mlsListingButton.setOnClickListener {
            // Reads the current LiveData value at click time; a null value makes the click do
            // nothing.
            val listings: List<ListingSummary> = offMarketMlsListingInfoViewModel.listings.value ?: return@setOnClickListener
            // One listing opens directly; any other count opens the multi-listing screen with all
            // of their ids.
            if (listings.size == 1) {
                showListing(listings[0])
            } else {
                showListingList(listings.map { it.id })
            }
        }
    }

    private fun showListing(listing: ListingSummary) {
        // Open the listing in half-opened state
        val mapFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .firstOrNull { it is MapFragment } as MapFragment?
        mapFragment?.hideParcelBottomSheet()
        (requireActivity() as ShowListingHandler).showListing(
            SearchMode.MAP,
            listing,
            listOf(listing),
            FavoriteStatusType.FAVORITE,
            null,
            ListingOpenStartState.HALF_OPEN,
        )
    }

    private fun showListingList(listingIds: List<String>) {
        // putStringArrayListExtra takes an ArrayList specifically, so the ids are copied into one.
        val ids = ArrayList<String>()
        ids.addAll(listingIds)
        // The action bar title is formatted with the number of listings.
        val actionBarTitle = getString(R.string.search_results_multi_listing_action_bar_title, listingIds.size)
        val intent = Intent(context, MultiListingsActivity::class.java)
        intent.putExtra(MultiListingsActivity.IntentKey.ACTIONBAR_TITLE.key, actionBarTitle)
        intent.putStringArrayListExtra(MultiListingsActivity.IntentKey.LISTING_IDS.key, ids)
        startActivity(intent)
    }

    companion object {
        /**
         * Argument keys shared by newInstance and loadOffMarketListingInfo; renaming one side
         * alone breaks the hand-off.
         */
        private const val ARG_URL = "url"
        private const val ARG_FROM_MAP = "fromMap"

        @JvmStatic
        fun newInstance(url: String?, fromMap: Boolean = false): OffMarketListingInfoFragment =
            OffMarketListingInfoFragment().apply {
                // A null url is stored as is and later shows the unavailable message instead of
                // starting a load.
                arguments = bundleOf(ARG_URL to url, ARG_FROM_MAP to fromMap)
            }
    }
}
