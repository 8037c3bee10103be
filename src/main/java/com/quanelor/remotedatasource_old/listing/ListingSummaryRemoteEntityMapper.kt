/*
 * Turns one listing record, given as a string-keyed map from the remote service, into a
 * ListingSummary. toListingSummary reads flat keys directly and hands nested sections to private
 * extension helpers. Those helpers pull out the "location", "price" and "sale" sub-maps and pass
 * each one to its own mapper. Status text goes through the two injected interactors, and URLs and
 * photos through the injected mappers. No state is kept between calls.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.location.LatLng
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.common.mapper.AddressRemoteEntityMapper

/**
 * Only the status interactors and the URL and photo mappers are injected. The living area, room
 * count, dates, prices, sale, info bar and address mappers are built inside each call, so changing
 * them means editing this class rather than its wiring.
 */
class ListingSummaryRemoteEntityMapper(
    private val getListingStatusGroupInteractor: GetListingStatusGroupInteractor,
    private val getListingStatusFromKeyInteractor: GetListingStatusFromKeyInteractor,
    private val listingUrlRemoteEntityMapper: ListingUrlRemoteEntityMapper,
    private val photoRemoteEntityMapper: PhotoRemoteEntityMapper
) {

    /**
     * Defaults for absent keys: strings become "", daysOnMarket becomes -1, and isDetailAvailable
     * becomes true, so a listing without "fl" counts as having its detail.
     */
    fun toListingSummary(data: Map<String, Any?>) = ListingSummary(
        id = RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_ID, data, ""),
        mlsNumber = RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_LOCAL_NUMBER, data, ""),
        address = data.toAddress(),
        addressHash = RemoteServiceUtil.getKeyValueAsInt(REMOTE_LISTING_ADDRESS_HASH, data),
        location = data.toLocation(),
        categoryCode = RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_CATEGORY, data, ""),
        listingTypeCode = RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_TYPE, data, ""),
        listingStatusGroup = data.toListingStatusGroup(),
        listingStatus = data.toListingStatus(),
        askingPrices = data.toListingPrices(),
        saleInfo = data.toSaleInfo(),
        isForeclosure = data.toForeclosure(),
        isShortSale = data.toShortSale(),
        daysOnMarket = RemoteServiceUtil.getKeyValueAsInteger(REMOTE_LISTING_DAYS_ON_MARKET, data) ?: -1,
        nextOpenHouseDate = RemoteServiceUtil.getKeyValueAsLocalDate(REMOTE_LISTING_NEXT_OPEN_HOUSE, data),
        livingArea = LivingAreaRemoteEntityMapper().toLivingArea(data),
        roomCount = RoomCountRemoteEntityMapper().toRoomCount(data),
        urls = listingUrlRemoteEntityMapper.toListingUrl(data),
        isDetailAvailable = RemoteServiceUtil.getKeyValueAsBoolean(REMOTE_LISTING_FOR_RENT, data, true),
        dates = ListingDatesRemoteEntityMapper().toListingDates(data),
        photos = data.toPhotos(),
        infos = data.toInfos()
    )

    /**
     * The address sits two levels down, under "location" and then "address". A missing level at
     * either step falls back to an empty map, so AddressRemoteEntityMapper is never handed null.
     */
    private fun Map<String, Any?>.toAddress() =
        (RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_LOCATION, this) ?: mapOf<String, Any?>())
            .let {
                RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_ADDRESS, it) ?: mapOf<String, Any?>()
            }
            .let { AddressRemoteEntityMapper().toAddress(it) }

    /**
     * Latitude and longitude are read from the "location" map itself, not from its "address"
     * child. With no "location" key, both are read from an empty map.
     */
    private fun Map<String, Any?>.toLocation() =
        (RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_LOCATION, this) ?: mapOf<String, Any?>())
            .let {
                LatLng(
                    RemoteServiceUtil.getKeyValueAsDouble(REMOTE_LISTING_LAT, it),
                    RemoteServiceUtil.getKeyValueAsDouble(REMOTE_LISTING_LON, it)
                )
            }

    /**
     * A missing "gStatus" key reaches the interactor as the default "", so the interactor decides
     * what an unknown group becomes.
     */
    private fun Map<String, Any?>.toListingStatusGroup() =
        RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_STATUS_GROUP, this, "")!!
            .let { getListingStatusGroupInteractor.execute(it) }

    /**
     * The same applies to "status": the raw key string, or "" when it is absent, is resolved by
     * the key-lookup interactor.
     */
    private fun Map<String, Any?>.toListingStatus() =
        RemoteServiceUtil.getKeyValueAsString(REMOTE_LISTING_STATUS, this, "")!!
            .let { getListingStatusFromKeyInteractor.execute(it) }


    private fun Map<String, Any?>.toListingPrices() =
        (RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_PRICES, this) ?: mapOf<String, Any>())
            .let { ListingPriceRemoteEntityMapper().toListingPrices(it) }

    /**
     * The "sale" section is looked up separately here and in toForeclosure and toShortSale. This
     * helper passes the whole section to SaleInfoRemoteEntityMapper, which picks a sold or rented
     * shape from its contents.
     */
    private fun Map<String, Any?>.toSaleInfo() =
        (RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_SALE_SECTION, this) ?: mapOf<String, Any>())
            .let { SaleInfoRemoteEntityMapper().toSaleInfo(it) }

    /**
     * The foreclosure and short-sale flags are read inside the "sale" section, not at the top
     * level. They default to false when either the section or the flag is missing.
     */
    private fun Map<String, Any?>.toForeclosure(): Boolean = RemoteServiceUtil.getKeyValueAsBoolean(
        REMOTE_LISTING_FORECLOSURE,
        RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_SALE_SECTION, this) ?: mapOf<String, Any?>(),
        false
    )

    private fun Map<String, Any?>.toShortSale(): Boolean = RemoteServiceUtil.getKeyValueAsBoolean(
        REMOTE_LISTING_SHORTSALE,
        RemoteServiceUtil.getKeyValueAsMap(REMOTE_LISTING_SALE_SECTION, this) ?: mapOf<String, Any?>(),
        false
    )

    /**
     * Only elements of "photos" that are maps get mapped and any others are dropped, so the result
     * can be shorter than the remote array.
     */
    private fun Map<String, Any?>.toPhotos() = RemoteServiceUtil.toArray(this["photos"])
        .filterIsInstance<Map<String, Any?>>()
        .map { photoRemoteEntityMapper.toPhoto(it) }

    /**
     * The same filtering applies to "info_bar": non-map elements are skipped before
     * ListingInfoRemoteEntityMapper sees them.
     */
    private fun Map<String, Any?>.toInfos() = RemoteServiceUtil.toArray(this["info_bar"])
        .filterIsInstance<Map<String, Any?>>()
        .map { ListingInfoRemoteEntityMapper().toListingInfo(it) }

    /**
     * These are the key names of the remote record. "lat", "long" and "address" are looked up
     * inside "location", and "fc" and "sh" inside "sale". All other keys are read at the top
     * level.
     */
    companion object {
        const val REMOTE_LISTING_LAT = "lat"
        const val REMOTE_LISTING_LON = "long"

        const val REMOTE_LISTING_ID = "id"
        const val REMOTE_LISTING_LOCAL_NUMBER = "mls"
        const val REMOTE_LISTING_ADDRESS_HASH = "addressHash"
        const val REMOTE_LISTING_LOCATION = "location"
        const val REMOTE_LISTING_ADDRESS = "address"
        const val REMOTE_LISTING_CATEGORY = "cat"
        const val REMOTE_LISTING_TYPE = "tp"
        const val REMOTE_LISTING_STATUS_GROUP = "gStatus"
        const val REMOTE_LISTING_STATUS = "status"
        const val REMOTE_LISTING_PRICES = "price"
        const val REMOTE_LISTING_SALE_SECTION = "sale"
        const val REMOTE_LISTING_FORECLOSURE = "fc"
        const val REMOTE_LISTING_SHORTSALE = "sh"
        const val REMOTE_LISTING_DAYS_ON_MARKET = "dom"
        const val REMOTE_LISTING_NEXT_OPEN_HOUSE = "nextOpenHouse"
        const val REMOTE_LISTING_FOR_RENT = "fl"
    }
}
