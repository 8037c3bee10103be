/*
 * Callbacks the city picker uses to finish with its selections or to ask for area selection for
 * one city.
 */
package com.alsavia.ui.hotSheet.picker.city

import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey

interface CityPickerEventListener {
    fun onCitySelectionsConfirmed(cityAreaSelections: List<CityAreasKey>)
    fun openAreaSelection(
        city: CityKey,
        cityAreaSelections: List<CityAreasKey>
    )
}
