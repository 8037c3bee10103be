package com.quanelor.interactor.phone

import com.quanelor.data.common.phone.PhoneType

fun interface GetPhoneTypeLongLabelInteractor {
    /**
     * May return null when no long label is available, so callers need a fallback.
     */
    fun execute(phoneType: PhoneType): String?
}
