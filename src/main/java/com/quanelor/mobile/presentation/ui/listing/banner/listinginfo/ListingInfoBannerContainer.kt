/*
 * Bridges the listing info banner into a classic Android View hierarchy as an AbstractComposeView
 * whose Content renders ListingInfoBannerView. View code assigns listing and
 * daysOnMarketBannerConfig, which are kept in Compose state, so each assignment recomposes the
 * banner. Both interactors are resolved lazily through Koin on first use. They are then queried on
 * every composition for the list format and the country setting.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.preferences.GetListingListFormatInteractor

import org.koin.java.KoinJavaComponent

@Suppress("PropertyName")
class ListingInfoBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val useSmallListingList: GetListingListFormatInteractor by KoinJavaComponent.inject(GetListingListFormatInteractor::class.java)
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
    /**
     * Reads of these values inside Content register with the composition. Until they are set, the
     * banner is computed from default-constructed objects.
     */
    private val _listing = mutableStateOf(ListingSummary())
    private val _daysOnMarketBannerConfig = mutableStateOf(DaysOnMarketBannerConfig())

    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            _listing.value = value
        }

    var daysOnMarketBannerConfig: DaysOnMarketBannerConfig
        get() = _daysOnMarketBannerConfig.value
        set(value) {
            _daysOnMarketBannerConfig.value = value
        }

    @Composable
    override fun Content() {
        // Only the LEGACY list format turns on the small layout. Both interactors run again on
        // each recomposition rather than being cached.
        ListingInfoBannerView(
            useSmallListingList = useSmallListingList.execute() == ListingListFormat.LEGACY,
            listing = listing,
            daysOnMarketBannerConfig = daysOnMarketBannerConfig,
            isCanada = getCurrentApplicationConfigInteractor.execute().isCanada()
        )
    }
}
