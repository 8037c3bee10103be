/*
 * Declares a non-suspending use case that returns the current hotsheet config.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data_old.hotsheet.HotsheetConfig

interface GetHotsheetConfigInteractor {

    fun execute(): HotsheetConfig
}
