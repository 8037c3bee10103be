/*
 * Declares an internal, non-suspending use case that returns a list of hotsheet types.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data_old.hotsheet.HotsheetType

internal interface GetSupportedHotsheetTypesInteractor {

    fun execute(): List<HotsheetType>
}
