/*
 * Turns a CharacteristicInfo into a titled two-column table of property characteristics. bindData
 * sets the title, then passes the rows built by parseCharacteristicInfo to bindDetailsTable from
 * BaseTwoColumnsTableFragment. Each of the nineteen fields becomes one label/value row only when
 * its text is not blank. Rows keep the fixed order of the checks rather than any order from the
 * data.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class CharacteristicInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * The labels come from Fragment.getString, which throws if the fragment is not attached to a
     * context, so call this only while attached.
     */
    fun bindData(characteristicInfo: CharacteristicInfo) {
        bindTitle(R.string.off_market_listing_characteristic_info_title)
        bindDetailsTable(parseCharacteristicInfo(characteristicInfo))
    }

    /**
     * Builds the rows in a fresh list on each call. For example, with only lotAcres "0.25" and
     * yearBuilt "1998" filled and every other field blank, the result is two rows: lot acres, then
     * year built.
     */
    private fun parseCharacteristicInfo(characteristicInfo: CharacteristicInfo): List<LabelValue> {
        val characteristics = mutableListOf<LabelValue>()
        // isNotBlank works on non-null text, so every field here is a non-null string. A value
        // made only of spaces counts as blank and adds no row.
        if (characteristicInfo.universalLandUse.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_universal_land_use_label),
                    characteristicInfo.universalLandUse
                )
            )
        }
        // Lot size can appear twice, once in acres and once in square feet, and each row is added
        // or skipped independently of the other.
        if (characteristicInfo.lotAcres.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_lot_acres_label),
                    characteristicInfo.lotAcres
                )
            )
        }
        if (characteristicInfo.lotAreaSquareFeet.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_lot_areaSquareFeet_label),
                    characteristicInfo.lotAreaSquareFeet
                )
            )
        }
        if (characteristicInfo.roofType.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_roof_type_label),
                    characteristicInfo.roofType
                )
            )
        }
        // Building area comes right after roof type, so the table mixes lot and building rows in
        // exactly this sequence.
        if (characteristicInfo.buildingSquareFeet.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_building_square_feet_label),
                    characteristicInfo.buildingSquareFeet
                )
            )
        }
        if (characteristicInfo.basementType.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_basement_type_label),
                    characteristicInfo.basementType
                )
            )
        }
        // Values are copied as text with no unit or formatting added, so stories shows exactly
        // what the data holds.
        if (characteristicInfo.stories.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_stories_label),
                    characteristicInfo.stories
                )
            )
        }
        if (characteristicInfo.exteriorWall.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_exterior_wall_label),
                    characteristicInfo.exteriorWall
                )
            )
        }
        if (characteristicInfo.totalUnits.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_total_units_label),
                    characteristicInfo.totalUnits
                )
            )
        }
        // Counts stay as text, so "0" is not blank and still yields a row. Only an empty or
        // whitespace value hides it.
        if (characteristicInfo.bedrooms.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_bedrooms_label),
                    characteristicInfo.bedrooms
                )
            )
        }
        // Total, full and half bathrooms are three separate checks, so any subset of them can
        // show.
        if (characteristicInfo.totalBathrooms.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_total_bathrooms_label),
                    characteristicInfo.totalBathrooms
                )
            )
        }
        if (characteristicInfo.fullBathrooms.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_fullBathrooms_label),
                    characteristicInfo.fullBathrooms
                )
            )
        }
        if (characteristicInfo.halfBathrooms.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_half_bathrooms_label),
                    characteristicInfo.halfBathrooms
                )
            )
        }
        // Year built is shown as given and is not parsed as a number.
        if (characteristicInfo.yearBuilt.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_year_built_label),
                    characteristicInfo.yearBuilt
                )
            )
        }
        // Free-text comments become a single row holding the whole string.
        if (characteristicInfo.buildingComments.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_building_comments_label),
                    characteristicInfo.buildingComments
                )
            )
        }
        if (characteristicInfo.fireplaceCount.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_fireplace_count_label),
                    characteristicInfo.fireplaceCount
                )
            )
        }
        if (characteristicInfo.heatType.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_heat_type_label),
                    characteristicInfo.heatType
                )
            )
        }
        if (characteristicInfo.buildingCount.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_buildingCount_label),
                    characteristicInfo.buildingCount
                )
            )
        }
        // Extra features is the last check, so when present it is always the final row.
        if (characteristicInfo.extraFeatures.isNotBlank()) {
            characteristics.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_extra_features_label),
                    characteristicInfo.extraFeatures
                )
            )
        }
        // If all nineteen fields are blank, the list is empty and bindDetailsTable receives no
        // rows.
        return characteristics
    }
}
