/*
 * Reads, replaces and clears the last saved search criteria for a search mode. MAP and ADVANCED
 * each have their own interactor from Koin. Any other mode reads as null, and updates or clears
 * for it do nothing.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastMapSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastMapSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastMapSearchCriteriaInteractor

import org.koin.java.KoinJavaComponent

fun SearchMode.getLastSearchCriteria(): Map<String, Any>? {
    // inject returns a Lazy, so neither interactor is fetched from Koin until value is read. Only
    // the branch that matches the mode reads it.
    val getLastMapSearchCriteriaInteractor =
        KoinJavaComponent.inject<GetLastMapSearchCriteriaInteractor>(GetLastMapSearchCriteriaInteractor::class.java)
    val getLastAdvancedSearchCriteriaInteractor =
        KoinJavaComponent.inject<GetLastAdvancedSearchCriteriaInteractor>(
            GetLastAdvancedSearchCriteriaInteractor::class.java
        )

    // Any mode other than MAP or ADVANCED yields null without resolving either interactor.
    return when (this) {
        SearchMode.MAP -> getLastMapSearchCriteriaInteractor.value.execute()
        SearchMode.ADVANCED -> getLastAdvancedSearchCriteriaInteractor.value.execute()
        else -> null
    }
}

fun SearchMode.updateLastSearchCriteria(criteria: Map<String, Any>) {
    val updateLastMapSearchCriteriaInteractor =
        KoinJavaComponent.inject<UpdateLastMapSearchCriteriaInteractor>(
            UpdateLastMapSearchCriteriaInteractor::class.java
        )

    val updateLastAdvancedSearchCriteriaInteractor =
        KoinJavaComponent.inject<UpdateLastAdvancedSearchCriteriaInteractor>(
            UpdateLastAdvancedSearchCriteriaInteractor::class.java
        )

    // The criteria map is passed to the interactor as given; for any other mode it is dropped
    // without effect.
    return when (this) {
        SearchMode.MAP -> updateLastMapSearchCriteriaInteractor.value.execute(criteria)
        SearchMode.ADVANCED -> updateLastAdvancedSearchCriteriaInteractor.value.execute(criteria)
        else -> {}
    }
}

fun SearchMode.clearLastSearchCriteria() {
    val removeLastMapSearchCriteriaInteractor =
        KoinJavaComponent.inject<ClearLastMapSearchCriteriaInteractor>(
            ClearLastMapSearchCriteriaInteractor::class.java
        )

    val removeLastAdvancedSearchCriteriaInteractor =
        KoinJavaComponent.inject<ClearLastAdvancedSearchCriteriaInteractor>(
            ClearLastAdvancedSearchCriteriaInteractor::class.java
        )

    return when (this) {
        SearchMode.MAP -> removeLastMapSearchCriteriaInteractor.value.execute()
        SearchMode.ADVANCED -> removeLastAdvancedSearchCriteriaInteractor.value.execute()
        else -> { }
    }
}
