/*
 * Builds a sort type's direction choices by asking the local label source for its ascending label
 * and then its descending label.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor

class GetAllListingSortFilterDirectionLabelsInteractorImpl(
    private val listingSortFilterDirectionLocalDataSource: ListingSortFilterDirectionLabelLocalDataSource,
) : GetAllListingSortFilterDirectionLabelsInteractor {

    /**
     * The result always has exactly two entries, with ascending at index 0 and descending at index
     * 1, whatever the sort type.
     */
    override fun execute(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel> = listOf(
        listingSortFilterDirectionLocalDataSource.getAscendingLabel(listingSortFilterType),
        listingSortFilterDirectionLocalDataSource.getDescendingLabel(listingSortFilterType)
    )

}
