/*
 * Contract for storing a new default sort filter for its search mode.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data_old.sortfilter.DefaultListingSortFilter

interface UpdateDefaultListingSortFilterInteractor {

    fun execute(defaultListingSortFilter: DefaultListingSortFilter)

}
