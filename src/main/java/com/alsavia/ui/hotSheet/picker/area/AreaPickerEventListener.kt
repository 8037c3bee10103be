/*
 * Callbacks the area picker uses to open another city or confirm all selections.
 */
package com.alsavia.ui.hotSheet.picker.area

import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey

interface AreaPickerEventListener {
    fun openAreaSelection(city: CityKey, cityAreaSelections: List<CityAreasKey>)
    fun onAreaSelectionsConfirmed(cityAreaSelections: List<CityAreasKey>)
}
