/*
 * Renders a compact listing summary as a Compose view inside a fragment that sits somewhere below
 * a ListingInfoFragment. The listing config arrives as a JSON string in the navigation arguments
 * and is parsed only when the shared view model is first needed. The composition waits for the
 * view model's listingSummary LiveData, then gets the days-on-market banner config and the Canada
 * flag from two injected interactors. It passes the same listing to the status, info, price and
 * address views, and draws nothing until the summary has a value.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quanelor.mobile.presentation.ui.listing.ListingAddressView
import com.quanelor.mobile.presentation.ui.listing.banner.listinginfo.ListingInfoBannerView
import com.quanelor.mobile.presentation.ui.listing.banner.listingstatus.ListingStatusBannerView
import com.quanelor.mobile.presentation.ui.listing.price.ListingPricesView
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import org.koin.android.ext.android.inject

class ListingSummaryFragment : BaseFragment() {

    private val args by prospectNavArgs<ListingInfoFragmentArgs>()
    /**
     * Gson parses this on first access, which happens when the view model below is created, so a
     * malformed string fails then rather than when the fragment is created.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }
    private val getDaysOnMarketBannerConfig: GetDaysOnMarketBannerConfigInteractor by inject()
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()

    /**
     * Shares the view model of the nearest enclosing [ListingInfoFragment].
     */
    private val viewModel: ListingInfoViewModel by lazy {
        // The sequence walks parentFragment upward from the direct parent, and the !! throws if no
        // ancestor is a ListingInfoFragment. The factory is used only when that ancestor has no
        // ListingInfoViewModel yet, so this fragment's config matters only if it is the first to
        // ask.
        ViewModelProvider(
            (generateSequence(parentFragment) { it.parentFragment }
                .firstOrNull { it is ListingInfoFragment })!!,
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // observeAsState starts as null, so the first frames return empty. Each LiveData
            // emission recomposes, and the body then runs again with the new summary.
            val listing = viewModel.listingSummary.observeAsState().value ?: return@setContent
            // Both interactors run inside the composable, so they are called again on every
            // recomposition, for example on each new summary emission.
            val daysOnMarketBannerConfig =
                getDaysOnMarketBannerConfig.execute()
            val isCanada =
                getCurrentApplicationConfigInteractor.execute().isCanada()

            Column(
                modifier = Modifier.padding(start = 12.dp, top = 7.dp, end = 5.dp, bottom = 5.dp)
            ) {
                Column(
                    modifier = Modifier.padding(end = 48.dp)
                ) {
                    // weight(1f, false) lets the status banner take at most the width left after
                    // the info banner. It shrinks instead of pushing the info banner out of the
                    // row.
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        ListingStatusBannerView(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .weight(1f, false),
                            useSmallListingList = false,
                            listing = listing,
                            isCanada = isCanada
                        )
                        // Both banners use the full-size layout here.
                        ListingInfoBannerView(
                            listing = listing,
                            useSmallListingList = false,
                            daysOnMarketBannerConfig = daysOnMarketBannerConfig,
                            isCanada = isCanada
                        )
                    }
                    ListingPricesView(
                        listing = listing
                    )
                }
                Spacer(modifier = Modifier.height(3.dp))
                ListingAddressView(
                    false,
                    listing = listing
                )
            }
        }
    }
}
