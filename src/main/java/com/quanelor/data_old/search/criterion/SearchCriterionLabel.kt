/*
 * Pairs a display label with the key that getItemByValue matches on.
 */
package com.quanelor.data_old.search.criterion

data class SearchCriterionLabel (
    val label : String,
    val key : String
)
