/*
 * Helpers over autocomplete emplacements. One tells whether a non-empty list holds only
 * LISTING-group entries. The other groups LISTING entries that share a labelWithSearchTag: the
 * first entry of each label keeps its place and gets the others as sub-emplacements, and the later
 * ones are dropped. Entries of other groups pass through unchanged and in their original order.
 */
package com.quanelor.interactor_old.utility

import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import com.quanelor.data.autocompletegroup.Emplacement

object SuggestionUtils {

    /**
     * Check if all the SearchResults in the searchResults are of AUTO COMPLETE Group: Listing
     */
    @JvmStatic
    fun isAutoCompleteSearchForListingOnly(
        emplacements: List<Emplacement>
    ): Boolean {
        // Without this check an empty list would count as listing-only, because all() is true on
        // an empty list.
        if (emplacements.isEmpty()) return false

        return emplacements.all { it.group.type == AutoCompleteGroupType.LISTING }
    }

    @JvmStatic
    fun filterAutoCompleteSearchResultsForSameListing(
        emplacements: List<Emplacement>
    ): MutableList<Emplacement> {
        val resultFiltered = mutableListOf<Emplacement>()
        emplacements.forEach { emplacement: Emplacement ->
            if (emplacement.group.type == AutoCompleteGroupType.LISTING) {
                // An entry is skipped when it has already been added itself or been absorbed as a
                // sub-emplacement of an earlier entry. Example: A(id 1, "X") and B(id 2, "X") give
                // A with subs [B], and B is then skipped.
                if (!isAlreadyAdded(emplacement, resultFiltered)) {
                    val result =
                        emplacements.filter { it.labelWithSearchTag == emplacement.labelWithSearchTag && it.id != emplacement.id }
                    if (result.isNotEmpty()) {
                        val searchFiletered =
                            mergeSubEmplacements(emplacement, result)
                        resultFiltered.add(searchFiletered)
                    } else {
                        resultFiltered.add(emplacement)
                    }
                }
            } else {
                resultFiltered.add(emplacement)
            }
        }

        return resultFiltered
    }

    private fun isAlreadyAdded(
        currentSearchResult: Emplacement,
        resultList: MutableList<Emplacement>
    ): Boolean {
        // Only LISTING entries in the output are checked, by their own id and by the ids of their
        // sub-emplacements.
        return resultList.any {
            it.group.type == AutoCompleteGroupType.LISTING &&
                    (it.id == currentSearchResult.id || it.subEmplacements.any { subEmplacement -> subEmplacement.id == currentSearchResult.id })
        }
    }

    private fun mergeSubEmplacements(
        searchResult: Emplacement,
        result: List<Emplacement>
    ): Emplacement {
        // Builds a new Emplacement instead of changing the input: every field is copied except
        // subEmplacements, which is replaced by the matched entries.
        return Emplacement(
            id = searchResult.id,
            group = searchResult.group,
            labelWithSearchTag = searchResult.labelWithSearchTag,
            mlsNumberWithSearchTag = searchResult.mlsNumberWithSearchTag,
            postalCodeWithSearchTag = searchResult.postalCodeWithSearchTag,
            serviceValue = searchResult.serviceValue,
            subEmplacements = result
        )
    }
}
