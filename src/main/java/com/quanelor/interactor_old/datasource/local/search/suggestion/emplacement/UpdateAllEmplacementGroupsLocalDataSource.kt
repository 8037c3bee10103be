/*
 * Single-operation contract that saves a list of autocomplete groups to local storage.
 */
package com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.AutoCompleteGroup

interface UpdateAllEmplacementGroupsLocalDataSource {

    fun save(autoCompleteGroups: List<AutoCompleteGroup>)
}
