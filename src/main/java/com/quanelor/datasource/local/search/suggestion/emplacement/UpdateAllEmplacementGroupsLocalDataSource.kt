/*
 * Declares a write-only local save of a list of EmplacementGroup values.
 */
package com.quanelor.datasource.local.search.suggestion.emplacement

import com.quanelor.data.search.suggestion.EmplacementGroup

interface UpdateAllEmplacementGroupsLocalDataSource {
    fun save(emplacementGroups: List<EmplacementGroup>)
}
