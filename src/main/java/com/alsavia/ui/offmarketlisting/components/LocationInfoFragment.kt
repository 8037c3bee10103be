/*
 * Turns a LocationInfo into label and value pairs and hands them, with a title, to the two-column
 * table base class. The fields are checked in a fixed order, from zip code to neighbourhood code.
 * Each becomes a row only if its string is not blank, so the table lists the present details in
 * that order and may be empty.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Shows a titled two-column table of the location details, one row per non-blank field.
 */
class LocationInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * Must run while the fragment is attached, because building the rows resolves labels with
     * getString.
     */
    fun bindData(locationInfo: LocationInfo) {
        bindTitle(R.string.off_market_listing_location_info_title)
        bindDetailsTable(parseLocationInfo(locationInfo))
    }

    /**
     * Example: if only zoning and topography hold text, the result has two rows, zoning first.
     */
    private fun parseLocationInfo(locationInfo: LocationInfo): List<LabelValue> {
        val items = mutableListOf<LabelValue>()
        with(locationInfo) {
            addIfNotBlank(items, R.string.off_market_listing_location_zip_code_label, zipCode)
            addIfNotBlank(items, R.string.off_market_listing_location_subdivision_label, subdivision)
            addIfNotBlank(items, R.string.off_market_listing_location_carrier_route_label, carrierRoute)
            addIfNotBlank(items, R.string.off_market_listing_location_zoning_label, zoning)
            addIfNotBlank(items, R.string.off_market_listing_location_school_district_label, schoolDistrict)
            addIfNotBlank(items, R.string.off_market_listing_location_elementary_school_district_label, elementarySchoolDistrict)
            addIfNotBlank(items, R.string.off_market_listing_location_middle_school_district_label, middleSchoolDistrict)
            addIfNotBlank(items, R.string.off_market_listing_location_high_school_district_label, highSchoolDistrict)
            addIfNotBlank(items, R.string.off_market_listing_location_topography_label, topography)
            addIfNotBlank(items, R.string.off_market_listing_location_neighborhood_code_label, neighborhoodCode)
        }
        return items
    }

    private fun addIfNotBlank(items: MutableList<LabelValue>, labelRes: Int, value: String) {
        // isNotBlank treats empty and whitespace-only strings alike, so a value of three spaces
        // adds no row.
        if (value.isNotBlank()) {
            items.add(LabelValue(getString(labelRes), value))
        }
    }
}
