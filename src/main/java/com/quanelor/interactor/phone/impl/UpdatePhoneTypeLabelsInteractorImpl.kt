/*
 * Hands the given phone type labels to the local label data source's update, which decides how
 * they are stored, and returns nothing to the caller.
 */
package com.quanelor.interactor.phone.impl

import com.quanelor.data.common.phone.PhoneTypeLabel
import com.quanelor.datasource.local.phone.PhoneTypeLabelLocalDataSource
import com.quanelor.interactor.phone.UpdatePhoneTypeLabelsInteractor

class UpdatePhoneTypeLabelsInteractorImpl(
    private val phoneTypeLabelLocalDataSource: PhoneTypeLabelLocalDataSource,
) : UpdatePhoneTypeLabelsInteractor {

    override fun execute(labels: List<PhoneTypeLabel>) {
        phoneTypeLabelLocalDataSource.update(labels)
    }
}
