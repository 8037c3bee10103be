/*
 * Maps a phone type to its short label, which may be null.
 */
package com.quanelor.interactor.phone

import com.quanelor.data.common.phone.PhoneType

fun interface GetPhoneTypeShortLabelInteractor {
    fun execute(phoneType: PhoneType): String?
}
