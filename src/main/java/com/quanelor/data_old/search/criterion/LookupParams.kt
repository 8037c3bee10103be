/*
 * Bundles a lookup's search type with its multi-select and searchable flags.
 */
package com.quanelor.data_old.search.criterion

data class LookupParams (
    val type : LookupSearchType,
    val isMultiSelect : Boolean,
    val isSearchable : Boolean
)
