/*
 * Contract for the direction choices offered for one sort type, returned as ascending then
 * descending.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType

interface GetAllListingSortFilterDirectionLabelsInteractor {

    fun execute(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel>

}
