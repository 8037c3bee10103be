/*
 * Returns the short label for a phone type by asking the local label data source, which answers
 * synchronously; a null answer is passed to the caller unchanged.
 */
package com.quanelor.interactor.phone.impl

import com.quanelor.data.common.phone.PhoneType
import com.quanelor.datasource.local.phone.PhoneTypeLabelLocalDataSource
import com.quanelor.interactor.phone.GetPhoneTypeShortLabelInteractor

class GetPhoneTypeShortLabelInteractorImpl(
    private val phoneTypeLabelLocalDataSource: PhoneTypeLabelLocalDataSource,
) : GetPhoneTypeShortLabelInteractor {

    override fun execute(phoneType: PhoneType): String? =
        phoneTypeLabelLocalDataSource.getShortLabel(phoneType)
}
