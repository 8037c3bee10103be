/*
 * Declares a parameterless synchronous call that returns a LeadConvertedToContactMessage.
 */
package com.quanelor.interactor.user.lead

import com.quanelor.data.user.LeadConvertedToContactMessage

interface GetLeadConvertedToContactMessageInteractor {
    fun execute(): LeadConvertedToContactMessage
}
