/*
 * Looks up an autocomplete group by id, returning null when it has none.
 */
package com.quanelor.datasource.local.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.AutoCompleteGroup

interface GetEmplacementGroupLocalDataSource {

    fun get(groupId: String): AutoCompleteGroup?
}
