/*
 * Maps a phone type to its long display label, which is never null.
 */
package com.quanelor.interactor.phone

import com.quanelor.data.common.phone.PhoneType

fun interface GetPhoneTypeLongLabelInteractor {
    fun execute(phoneType: PhoneType): String
}
