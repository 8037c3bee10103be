/*
 * Receives add, remove and return-selection events from emplacement suggestion rows.
 */
package com.alsavia.ui.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.Emplacement

interface OnEmplacementSuggestionResultClickListener {
	fun onAddItem(emplacement: Emplacement)
	fun onRemoveItem(emplacement: Emplacement)
	fun onReturnSelection(selection: Emplacement)
}
