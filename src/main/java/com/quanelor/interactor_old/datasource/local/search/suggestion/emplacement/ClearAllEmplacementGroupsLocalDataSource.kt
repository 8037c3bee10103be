/*
 * Single-operation contract that clears stored emplacement groups locally.
 */
package com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement

interface ClearAllEmplacementGroupsLocalDataSource {

    fun clear()
}
