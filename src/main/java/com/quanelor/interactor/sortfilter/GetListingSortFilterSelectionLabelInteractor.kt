/*
 * Contract that produces a text label describing a listing sort filter selection.
 */
package com.quanelor.interactor.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilter

interface GetListingSortFilterSelectionLabelInteractor {
    fun execute(listingSortFilter: ListingSortFilter): String
}
