/*
 * Returns the long label for a phone type by asking the local label data source, which answers
 * synchronously with a non-null string that is passed through unchanged.
 */
package com.quanelor.interactor.phone.impl

import com.quanelor.data.common.phone.PhoneType
import com.quanelor.datasource.local.phone.PhoneTypeLabelLocalDataSource
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor

class GetPhoneTypeLongLabelInteractorImpl(
    private val phoneTypeLabelLocalDataSource: PhoneTypeLabelLocalDataSource,
) : GetPhoneTypeLongLabelInteractor {

    override fun execute(phoneType: PhoneType): String =
        phoneTypeLabelLocalDataSource.getLongLabel(phoneType)
}
