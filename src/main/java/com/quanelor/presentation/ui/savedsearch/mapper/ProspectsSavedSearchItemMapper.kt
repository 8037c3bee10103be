/*
 * Contract for converting a SavedSearch into a ProspectsSavedSearchItem for display.
 */
package com.quanelor.presentation.ui.savedsearch.mapper

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.presentation.ui.savedsearch.ProspectsSavedSearchItem

interface ProspectsSavedSearchItemMapper {

    fun toSavedSearchItem(savedSearch: SavedSearch): ProspectsSavedSearchItem
}
