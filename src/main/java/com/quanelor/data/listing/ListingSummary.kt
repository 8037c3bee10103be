/*
 * Holds a serializable summary of one listing and works out display values from its raw fields on
 * every read, with nothing cached. The price getters choose between the sale info and the first
 * asking price based on the status group type. priceChangePercentage combines price and
 * previousPrice, and isPriceDrop and isPriceChange read only that result. The date flags pair
 * status group checks with dates, and getListingStatusLabel depends on isPac.
 */
package com.quanelor.data.listing

import com.quanelor.core.extensionfunction.roundTo
import com.quanelor.core_old.toJavaDate
import com.quanelor.data.common.address.Address
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.location.LatLng
import com.quanelor.data.tracker.ListingTrackerEvent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Every property has a default, so kotlinx.serialization fills any key missing from the input with
 * that default instead of failing.
 */
@Serializable
data class ListingSummary(
    val id: String = "",
    val mlsNumber: String = "",
    val address: Address = Address(),
    var addressHash: Int = 0,
    val location: LatLng = LatLng(),
    val categoryCode: String = "",
    val listingTypeCode: String = "",
    val listingStatusGroup: ListingStatusGroup = ListingStatusGroup(),
    val listingStatus: ListingStatus = ListingStatus(),
    val askingPrices: List<ListingPrice> = emptyList(),
    val saleInfo: SaleInfo = SaleInfo.Sold(),
    val isForeclosure: Boolean = false,
    val isShortSale: Boolean = false,
    val daysOnMarket: Int = -1,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val nextOpenHouseDate: LocalDate? = null,
    val livingArea: LivingArea = LivingArea(),
    val roomCount: RoomCount = RoomCount(),
    val urls: ListingUrl = ListingUrl(),
    val isDetailAvailable: Boolean = true,
    val dates: ListingDates = ListingDates(),
    val photos: List<Photo> = emptyList(),
    val infos: List<ListingInfo> = emptyList(),
) {

    companion object {
        // Smallest displayed change; non-zero changes below it are shown as this value
        private const val MIN_PERCENTAGE = 0.1
    }

    val price: Double
        get() {
            return when (listingStatusGroup.type) {
                // Sold listings use the sale price, and other listings use the first asking price;
                // an empty askingPrices list yields -1.0.
                ListingStatusGroupType.SOLD -> saleInfo.price
                else -> askingPrices.firstOrNull()?.price ?: -1.0
            }
        }

    val priceInfo: String
        get() {
            return when (listingStatusGroup.type) {
                // Only a SaleInfo.Sold carries info, so any other SaleInfo subtype gives an empty
                // string.
                ListingStatusGroupType.SOLD -> (saleInfo as? SaleInfo.Sold)?.info ?: ""
                else -> askingPrices.firstOrNull()?.info.orEmpty()
            }
        }

    val previousPrice: Double
        get() {
            return when (listingStatusGroup.type) {
                ListingStatusGroupType.SOLD -> previousPriceForSoldListing
                else -> askingPrices.firstOrNull()?.previousAskingPrice ?: -1.0
            }
        }

    /**
     * For sold listings, the first asking price is used as the previous price.
     */
    private val previousPriceForSoldListing: Double
        get() {
            return if (saleInfo is SaleInfo.Sold) {
                // Picks the first entry of the AskingPrice subtype, skipping other ListingPrice
                // kinds, and returns -1.0 when there is none.
                askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()?.price ?: -1.0
            } else {
                // A non-Sold sale info gives 0.0, which priceChangePercentage treats like the -1.0
                // fallbacks and reports as no change.
                0.0
            }
        }

    val priceChangePercentage: Double
        get() {
            val previousPrice = previousPrice
            val price = price

            // The -1.0 and 0.0 fallbacks are caught here, which also prevents division by a zero
            // previous price.
            if (price <= 0 || previousPrice <= 0 || price == previousPrice) {
                return 0.0
            }

            val value = ((price - previousPrice) / previousPrice) * 100
            // For example, 200,050 against 200,000 is 0.025% and is shown as 0.1 (or -0.1 for a
            // drop). 100,500 against 100,000 is 0.5 and is kept to one decimal. 103,400 against
            // 100,000 is 3.4 and rounds to 3. A real change therefore never reports 0.0.
            return when {
                abs(value) < MIN_PERCENTAGE -> getMinimumPercentage(value < 0)
                abs(value) >= MIN_PERCENTAGE && abs(value) < 1 -> value.roundTo(1)
                else -> value.roundToInt().toDouble()
            }
        }

    private fun getMinimumPercentage(isNegative: Boolean) = if (isNegative) -1 * MIN_PERCENTAGE else MIN_PERCENTAGE

    val offMarketDate: LocalDate?
        get() {
            // An explicit off-market date takes precedence, and the sale date is the fallback.
            return dates.offMarket ?: saleInfo.date
        }

    val comingSoonEndDate: LocalDate?
        get() {
            return dates.comingSoonEnd
        }

    fun isShareable(): Boolean {
        return listingStatusGroup.isShareable
    }

    fun isPriceDrop(): Boolean {
        return priceChangePercentage < 0.0
    }

    fun isPriceChange(): Boolean {
        return priceChangePercentage != 0.0
    }

    fun isPac(): Boolean {
        // A PAC date alone is not enough; the status group must also be one of the four supported
        // types.
        return dates.pac != null && isSupportedStatusForPac()
    }

    private fun isSupportedStatusForPac(): Boolean {
        val supportedStatuses = listOf(
            ListingStatusGroupType.ACTIVE,
            ListingStatusGroupType.COMING_SOON,
            ListingStatusGroupType.UNDER_CONTRACT,
            ListingStatusGroupType.PENDING,
        )
        return listingStatusGroup.type in supportedStatuses
    }

    fun isOpenHouse(): Boolean {
        return nextOpenHouseDate != null
    }

    fun isOffMarket(): Boolean {
        return isSupportedStatusForOffMarket() && offMarketDate != null
    }

    private fun isSupportedStatusForOffMarket(): Boolean {
        val supportedStatuses = listOf(
            ListingStatusGroupType.ACTIVE,
            ListingStatusGroupType.COMING_SOON,
            ListingStatusGroupType.UNDER_CONTRACT,
            ListingStatusGroupType.PENDING,
        )
        // This is the inverse of the PAC check: off-market applies only to status groups outside
        // these four.
        return listingStatusGroup.type !in supportedStatuses
    }

    fun isComingSoonEnd(): Boolean {
        return listingStatusGroup.type == ListingStatusGroupType.COMING_SOON && comingSoonEndDate != null
    }

    fun buildTrackingEvent(): ListingTrackerEvent {
        return ListingTrackerEvent(
            mlsNumber,
            address.postalCode
        )
    }

    /**
     * The date under a key of the listing's remote "dates" object (as the remote mapper names
     * them), or null for a key it does not hold.
     */
    fun getDate(key: String): Date? {
        // The "promise" key maps to the pac date, and any unlisted key returns null.
        val date = when (key) {
            "listing" -> dates.listing
            "comingSoonEnd" -> dates.comingSoonEnd
            "offMarket" -> dates.offMarket
            "contract" -> dates.contract
            "promise" -> dates.pac
            else -> null
        }
        return date?.toJavaDate()
    }

    fun getListingStatusLabel(isCanada: Boolean): String {
        // A PAC listing in Canada gets an empty label. Otherwise the status label is used, falling
        // back to the group label when it is empty, and the result is uppercased.
        return if (isPac() && isCanada) "" else {
            listingStatus.label.ifEmpty {
                listingStatusGroup.label
            }.uppercase()
        }
    }
}
