/*
 * Converts one raw listing record, held as a string-keyed map, into a ListingSummary. Flat fields
 * are read directly with fixed defaults, while nested objects ("location", "sale", "price",
 * "dates") are taken out as sub-maps and passed to smaller mappers, with an empty map used when a
 * level is absent. Status strings are resolved by the two injected interactors. URLs and photos go
 * through injected mappers, while address, prices, sale info, living area, room count and info-bar
 * items use mappers created on each call. The class keeps no state beyond its four collaborators.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.address.Address
import com.quanelor.data.listing.ListingDate
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.LivingArea
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.RoomCount
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.ListingUrl
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.location.LatLng
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper

class ListingSummaryRemoteEntityMapper(
    private val getListingStatusGroupInteractor: GetListingStatusGroupInteractor,
    private val getListingStatusFromKeyInteractor: GetListingStatusFromKeyInteractor,
    private val listingUrlRemoteEntityMapper: ListingUrlRemoteEntityMapper,
    private val photoRemoteEntityMapper: PhotoRemoteEntityMapper
) {

    /**
     * Several fields share one sub-map: address and location both read "location", and saleInfo,
     * isForeclosure and isShortSale all read "sale". marketDays falls back to -1 when "dom" gives
     * null, and isFiltered defaults to true, not false.
     */
    fun toListingSummary(data: Map<String, Any>): ListingSummary = ListingSummary(
        id =            RemoteServiceUtil.getKeyValueAsString("id", data, ""),
        mls =           RemoteServiceUtil.getKeyValueAsString("mls", data, ""),
        address =       toAddress(data),
        addressHash =   RemoteServiceUtil.getKeyValueAsInt("addressHash", data),
        location =      toLocation(data),
        category =      RemoteServiceUtil.getKeyValueAsString("cat", data, ""),
        type =          RemoteServiceUtil.getKeyValueAsString("tp", data, ""),
        listingStatusGroup  = toListingStatusGroup(data),
        listingStatus       = toListingStatus(data),
        listingPrices =     toListingPrices(data),
        saleInfo =          toSaleInfo(data),
        isForeclosure =     toForeclosure(data),
        isShortSale =       toShortSale(data),
        marketDays =        RemoteServiceUtil.getKeyValueAsInteger("dom", data) ?: -1,
        nextOpenHouse =     RemoteServiceUtil.getKeyValueAsString("nextOpenHouse", data, ""),
        livingArea =        LivingAreaRemoteEntityMapper().toLivingArea(data),
        roomCount =         RoomCountRemoteEntityMapper().toRoomCount(data),
        url =               listingUrlRemoteEntityMapper.toListingUrl(data),
        isFiltered =        RemoteServiceUtil.getKeyValueAsBoolean("fl", data, true),
        datesList =         toDates(data),
        photos =            toPhotos(data),
        infoBarItems =      toInfos(data)
    )

    /**
     * The address is nested two levels deep, at location.address. If either level is missing, an
     * empty map reaches AddressRemoteEntityMapper, so the address is always built and never null
     * here.
     */
    private fun toAddress(data: Map<String, Any>): Address {
        val location = RemoteServiceUtil.getKeyValueAsMap("location", data) ?: emptyMap()
        val address = RemoteServiceUtil.getKeyValueAsMap("address", location) ?: emptyMap()
        return AddressRemoteEntityMapper().toAddress(address)
    }

    /**
     * The longitude key is "long", not "lng". Both values come from the same "location" sub-map
     * that toAddress reads.
     */
    private fun toLocation(data: Map<String, Any>): LatLng {
        val location = RemoteServiceUtil.getKeyValueAsMap("location", data) ?: emptyMap()
        val lat = RemoteServiceUtil.getKeyValueAsDouble("lat", location)
        val lng = RemoteServiceUtil.getKeyValueAsDouble("long", location)
        return LatLng(lat, lng)
    }

    /**
     * Passes the raw "gStatus" string, or an empty string, to the interactor, which decides the
     * group. toListingStatus does the same with "status".
     */
    private fun toListingStatusGroup(data: Map<String, Any>): ListingStatusGroup {
        val listingStatusGroup = RemoteServiceUtil.getKeyValueAsString("gStatus", data, "")
        return getListingStatusGroupInteractor.execute(listingStatusGroup)
    }

    private fun toListingStatus(data: Map<String, Any>): ListingStatus {
        val listingStatus = RemoteServiceUtil.getKeyValueAsString("status", data, "")
        return getListingStatusFromKeyInteractor.execute(listingStatus)
    }

    private fun toListingPrices(data: Map<String, Any>): List<ListingPrice> =
        ListingPriceRemoteEntityMapper().toListingPrices(RemoteServiceUtil.getKeyValueAsMap("price", data) ?: emptyMap())

    private fun toSaleInfo(data: Map<String, Any>): SaleInfo =
        SaleInfoRemoteEntityMapper().toSaleInfo(RemoteServiceUtil.getKeyValueAsMap("sale", data) ?: emptyMap())

    /**
     * Reads the flag from the same "sale" sub-map that toSaleInfo uses. It is false when either
     * the map or "fc" is missing; toShortSale does the same with "sh".
     */
    private fun toForeclosure(data: Map<String, Any>): Boolean =
        RemoteServiceUtil.getKeyValueAsBoolean("fc", RemoteServiceUtil.getKeyValueAsMap("sale", data) ?: emptyMap(), false)

    private fun toShortSale(data: Map<String, Any>): Boolean =
        RemoteServiceUtil.getKeyValueAsBoolean("sh", RemoteServiceUtil.getKeyValueAsMap("sale", data) ?: emptyMap(), false)

    /**
     * Each key of "dates" becomes a ListingDate labelled with a "dates." prefix, so key "listed"
     * gives "dates.listed". Entries whose value does not come back as a date are dropped by
     * mapNotNull. The order follows the map's key iteration.
     */
    private fun toDates(data: Map<String, Any>): List<ListingDate> {
        val datesData = RemoteServiceUtil.getKeyValueAsMap("dates", data) ?: emptyMap()
        return datesData.keys.mapNotNull {
            (RemoteServiceUtil.getKeyValueAsDate(it, datesData)?.let { date -> ListingDate("dates.$it", date) })
        }
    }

    /**
     * Elements that are not maps are skipped silently. Because of type erasure, filterIsInstance
     * checks only that an element is a Map, not its key or value types.
     */
    private fun toPhotos(data: Map<String, Any>): List<Photo> =
        RemoteServiceUtil.toArray(data["photos"]).filterIsInstance<Map<String, Any>>().map {
            photoRemoteEntityMapper.toPhoto(it)
        }

    private fun toInfos(data: Map<String, Any>): List<ListingInfo> =
        RemoteServiceUtil.toArray(data["info_bar"]).filterIsInstance<Map<String, Any>>().map {
            // A new ListingInfoRemoteEntityMapper is created for every info-bar element.
            ListingInfoRemoteEntityMapper().toListingInfo(it)
        }
}
