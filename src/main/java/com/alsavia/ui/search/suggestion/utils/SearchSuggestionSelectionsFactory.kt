package com.alsavia.ui.search.suggestion.utils

import com.quanelor.data.autocompletegroup.Emplacement

/**
 * Holds the current suggestion selections in the order they were picked, with no duplicates.
 */
class SearchSuggestionSelectionsFactory {
    private val _selections = mutableListOf<Emplacement>()

    val selections: List<Emplacement>
        get() = _selections

    fun addSelection(emplacement: Emplacement) {
        // Order matters. A conflicting pick first clears everything, then a single-selection group
        // drops its earlier pick, and only then is the new one added.
        if (!isCombinableWithCurrentSelections(emplacement)) {
            _selections.clear()
        }

        if (!emplacement.group.isMultipleSelection) {
            // Groups are matched here by group.id, while combinability compares whole groups with
            // !=.
            removeCurrentSelectionFromSameGroup(emplacement)
        }

        if(!_selections.contains(emplacement)) {
            _selections.add(emplacement)
        }
    }

    fun removeSelection(emplacement: Emplacement) {
        // addSelection never stores duplicates, so removing one occurrence removes the emplacement
        // entirely.
        if(_selections.contains(emplacement)) {
            _selections.remove(emplacement)
        }
    }

    fun clearSelection() {
        _selections.clear()
    }

    /**
     * Return if a new selection is combinable with the current selections of the highlightedSuggestions.
     *
     * @param newSelection The new selection.
     * @return Returns true if the new selection is combinable with the current selections of the highlightedSuggestions. False otherwise.
     */
    private fun isCombinableWithCurrentSelections(newSelection: Emplacement): Boolean {

        // if the new selection is combinable, we only have to test the selections that have another suggestion type and that are not combinable.
        return if (newSelection.group.isCombinable) {
            // A combinable pick only conflicts with selections from other groups that are
            // themselves not combinable.
            !isCurrentSelectionsContainOtherSuggestionTypeNotCombinable(newSelection)
        } else {
            // if the new selection is not combinable, if there is a selection with another suggestion type, the selection is not combinable with the current selections.
            !isCurrentSelectionsContainOtherSuggestionType(newSelection)
        }
    }

    /**
     * Return if the current selections of the highlightedSuggestions contains a selection that has another suggestion type than the one in parameter.
     *
     * @param newSelection The new selection.
     * @return Returns true if the current selections of the highlightedSuggestions contains a selection that has another suggestion type than the one in parameter. False otherwise.
     */
    private fun isCurrentSelectionsContainOtherSuggestionType(newSelection: Emplacement): Boolean {
        return getCurrentSelectionsNotSameSuggestionType(newSelection).isNotEmpty()
    }

    /**
     * Return if the current selections of the highlightedSuggestions contains a selection that has another suggestion type than the one in parameter and is not combinable.
     *
     * @param newSelection The new selection.
     * @return Returns true if the current selections of the highlightedSuggestions contains a selection that has another suggestion type than the one in parameter and is not combinable. False otherwise.
     */
    private fun isCurrentSelectionsContainOtherSuggestionTypeNotCombinable(newSelection: Emplacement): Boolean {
        return getCurrentSelectionsNotSameSuggestionType(newSelection).any {
            !it.group.isCombinable
        }
    }

    /**
     * Return the list of current selections that have another suggestion type than the one in parameter.
     *
     * @param newSelection The new selection.
     * @return Returns the list of current selections that have another suggestion type than the one in in parameter.
     */
    private fun getCurrentSelectionsNotSameSuggestionType(newSelection: Emplacement): List<Emplacement> {
        return _selections.filter {
            newSelection.group != it.group
        }
    }

    private fun removeCurrentSelectionFromSameGroup(selection: Emplacement) {
        val currentSelectedInSameGroup = selections.filter {
            it.group.id == selection.group.id
        }

        _selections.removeAll(currentSelectedInSameGroup)
    }
}
