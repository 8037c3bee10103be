/*
 * Contract for converting a SavedSearch into a MatrixSavedSearchItem for display.
 */
package com.quanelor.presentation.ui.savedsearch.mapper

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.presentation.ui.savedsearch.MatrixSavedSearchItem

interface MatrixSavedSearchItemMapper {

    fun toSavedSearchItem(savedSearch: SavedSearch): MatrixSavedSearchItem
}
