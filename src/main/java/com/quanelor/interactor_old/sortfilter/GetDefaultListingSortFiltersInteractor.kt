/*
 * Contract for listing the default sort filter of several search modes.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data_old.sortfilter.DefaultListingSortFilter

interface GetDefaultListingSortFiltersInteractor {

    fun execute(): List<DefaultListingSortFilter>

}
