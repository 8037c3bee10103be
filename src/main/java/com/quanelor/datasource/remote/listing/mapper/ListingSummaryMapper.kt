/*
 * Builds a ListingSummary domain object from a remote listing summary entity. toListing assembles
 * the result from several sources: direct field copies, two interactors that resolve the status
 * group and the status, and new address, price and sale-info mappers. Private helpers build the
 * location, living area, room count, URLs, dates, photos and info bars. The helpers share no
 * state, so they can run in any order.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.common.Url
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.ListingUrl
import com.quanelor.data.listing.LivingArea
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.RoomCount
import com.quanelor.data.location.LatLng
import com.quanelor.datasource.remote.listing.response.ListingSummaryRemoteEntity
import com.quanelor.datasource.remote.listing.response.LocationRemoteEntity
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor

class ListingSummaryMapper(
    private val getListingStatusGroupInteractor: GetListingStatusGroupInteractor,
    private val getListingStatusFromKeyInteractor: GetListingStatusFromKeyInteractor
) {

    /**
     * The id is turned into its string form. isForeclosure and isShortSale come straight from the
     * sale entity, while saleInfo is derived from that same entity by SaleInfoRemoteEntityMapper.
     * Any exception from a helper or interactor propagates, so one bad field fails the whole
     * summary.
     */
    fun toListing(remoteListing: ListingSummaryRemoteEntity): ListingSummary =
        ListingSummary(
            id = remoteListing.id.toString(),
            mlsNumber = remoteListing.mlsNumber,
            address = AddressRemoteEntityMapper().toAddress(remoteListing.location.address),
            addressHash = remoteListing.addressHash,
            location = toLocation(remoteListing.location),
            categoryCode = remoteListing.categoryCode,
            listingTypeCode = remoteListing.listingTypeCode,
            listingStatusGroup = getListingStatusGroupInteractor.execute(remoteListing.statusGroup),
            listingStatus = getListingStatusFromKeyInteractor.execute(remoteListing.status),
            askingPrices = ListingPriceRemoteEntityMapper().toListingPrices(remoteListing.price),
            saleInfo = SaleInfoRemoteEntityMapper().toSaleInfo(remoteListing.sale),
            isForeclosure = remoteListing.sale.foreClosure,
            isShortSale = remoteListing.sale.isShortSale,
            daysOnMarket = remoteListing.dayOnMarket,
            nextOpenHouseDate = remoteListing.nextOpenHouse,
            livingArea = toLivingArea(remoteListing),
            roomCount = toRoomCount(remoteListing),
            urls = toUrls(remoteListing),
            isDetailAvailable = remoteListing.isDetailAvailable,
            dates = toListingDates(remoteListing),
            photos = toPhotos(remoteListing),
            infos = toInfoBars(remoteListing)
        )

    private fun toLocation(location: LocationRemoteEntity) =
        LatLng(
            latitude = toDouble(location.latitude),
            longitude = toDouble(location.longitude)
        )

    // An empty coordinate maps to Double.MAX_VALUE
    private fun toDouble(value: String): Double = if (value.isEmpty()) Double.MAX_VALUE else value.toDouble()

    /**
     * Copies the area, its number and the airUnit field into LivingArea without conversion.
     */
    private fun toLivingArea(remoteListing: ListingSummaryRemoteEntity) =
        LivingArea(
            area = remoteListing.habitableSpace,
            number = remoteListing.habitableSpaceNumber,
            unit = remoteListing.airUnit
        )

    private fun toRoomCount(remoteListing: ListingSummaryRemoteEntity) =
        RoomCount(
            room = remoteListing.numberOfRoom.toInt(),
            bedroom = remoteListing.bedroomCount,
            bathroom = remoteListing.bathroomCount.toDouble(),
            halfBathroom = remoteListing.haftBathroomCount
        )

    /**
     * Share and print URLs are wrapped with only a value, while each virtual tour also keeps its
     * description; tours stay in their remote order.
     */
    private fun toUrls(remoteListing: ListingSummaryRemoteEntity): ListingUrl =
        ListingUrl(
            shareUrl = Url(remoteListing.shareUrl),
            printUrl = Url(remoteListing.printUrl),
            virtualTourUrls = remoteListing.virtualTourUrls.map {
                Url(
                    value = it.url,
                    description = it.description
                )
            }
        )

    /**
     * Each date is copied as it is; the remote promise date fills the pac field.
     */
    private fun toListingDates(remoteListing: ListingSummaryRemoteEntity): ListingDates =
        ListingDates(
            listing = remoteListing.dates.listing,
            comingSoonEnd = remoteListing.dates.comingSoonEnd,
            offMarket = remoteListing.dates.offMarket,
            contract = remoteListing.dates.contract,
            pac = remoteListing.dates.promise
        )

    /**
     * Produces one Photo per remote photo, in the same order, with the URL wrapped in Url.
     */
    private fun toPhotos(remoteListing: ListingSummaryRemoteEntity): List<Photo> =
        remoteListing.photos.map {
            Photo(
                url = Url(it.url),
                description = it.description
            )
        }

    /**
     * Each info bar entry's key becomes the label and its value becomes the info, keeping the
     * remote order.
     */
    private fun toInfoBars(remoteListing: ListingSummaryRemoteEntity): List<ListingInfo> =
        remoteListing.infoBar.map {
            ListingInfo(
                label = it.key,
                info = it.value
            )
        }
}
