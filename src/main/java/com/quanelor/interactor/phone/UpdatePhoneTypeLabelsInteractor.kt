/*
 * Accepts a list of phone type labels to update the stored labels.
 */
package com.quanelor.interactor.phone

import com.quanelor.data.common.phone.PhoneTypeLabel

fun interface UpdatePhoneTypeLabelsInteractor {
    fun execute(labels: List<PhoneTypeLabel>)
}
