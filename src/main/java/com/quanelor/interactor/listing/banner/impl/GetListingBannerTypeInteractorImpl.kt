/*
 * Chooses the banner shown on a listing summary. Listing flags are checked first. The listed-on
 * branches then consult a remote banner config, fetched lazily once per instance. Its mode picks
 * between a days-on-market count and a date check, and its maxDuration caps eligibility, where a
 * negative value means no cap.
 */
package com.quanelor.interactor.listing.banner.impl

import com.quanelor.core.removeTime
import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig
import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfigMode
import com.quanelor.interactor.listing.banner.GetListingBannerTypeInteractor
import com.quanelor.interactor.remoteconfig.GetDaysOnMarketBannerConfigInteractor
import java.util.Date

class GetListingBannerTypeInteractorImpl(
    private val getDaysOnMarketBannerConfigInteractor: GetDaysOnMarketBannerConfigInteractor
) : GetListingBannerTypeInteractor {

    /**
     * Fetched on first access only, so listings decided by the earlier flags never trigger the
     * fetch, and later config changes are not seen by this instance.
     */
    private val daysOnMarketBannerConfig: DaysOnMarketBannerConfig by lazy {
        getDaysOnMarketBannerConfigInteractor.execute()
    }

    override fun execute(listing: ListingSummary): ListingBannerType =
        when {
            listing.isOpenHouse() -> ListingBannerType.OPEN_HOUSE
            listing.isPriceDrop() -> ListingBannerType.PRICE_DROP
            listing.isForeclosure -> ListingBannerType.FORECLOSURE
            listing.isShortSale -> ListingBannerType.SHORT_SALE
            isListedOnDaysOnMarket(listing) -> ListingBannerType.LISTED_ON_DOM
            isListedOnDate(listing) -> ListingBannerType.LISTED_ON_DATE
            isClosedBanner(listing) -> ListingBannerType.CLOSED
            else -> ListingBannerType.EMPTY
        }

    private fun isListedOnDaysOnMarket(listing: ListingSummary): Boolean {
        if (!isSupportedStatusForListedOn(listing.listingStatusGroup) || daysOnMarketBannerConfig.mode != DaysOnMarketBannerConfigMode.DOM) {
            return false
        }

        val isDomConfig = daysOnMarketBannerConfig.mode == DaysOnMarketBannerConfigMode.DOM
        // Negative days on market never produce a banner.
        val isPositive = listing.daysOnMarket >= 0
        val isInRange =
            daysOnMarketBannerConfig.maxDuration < 0 ||
                listing.daysOnMarket <= daysOnMarketBannerConfig.maxDuration

        return isDomConfig && isPositive && isInRange
    }

    /**
     * ACTIVE, PENDING and COMING_SOON are the only groups eligible for either listed-on banner.
     */
    private fun isSupportedStatusForListedOn(group: ListingStatusGroup): Boolean {
        return group.type == ListingStatusGroupType.ACTIVE || group.type == ListingStatusGroupType.PENDING ||
            group.type == ListingStatusGroupType.COMING_SOON
    }

    private fun isListedOnDate(listing: ListingSummary) = isSupportedStatusForListedOn(listing.listingStatusGroup) &&
        daysOnMarketBannerConfig.mode == DaysOnMarketBannerConfigMode.DATE &&
        isListedOnDateValid(listing.getDate(daysOnMarketBannerConfig.key))

    /**
     * A null date yields false; otherwise the rounded day count is compared with maxDuration, so 3
     * days with a maxDuration of 7 passes.
     */
    private fun isListedOnDateValid(date: Date?): Boolean {
        return date?.let {
            daysOnMarketBannerConfig.maxDuration < 0 ||
                getDaysSinceDate(date) <= daysOnMarketBannerConfig.maxDuration
        } ?: false
    }

    private fun getDaysSinceDate(date: Date) =
        Math.rint((Date().removeTime().time - date.removeTime().time).toDouble() / 1000 / 60 / 60 / 24).toInt()

    private fun isClosedBanner(listing: ListingSummary) =
        listing.listingStatusGroup.type == ListingStatusGroupType.SOLD && listing.saleInfo.date != null
}
