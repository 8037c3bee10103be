/*
 * Declares a suspending call taking a LeadInfo and returning a Response of User.Consumer.
 */
package com.quanelor.interactor.user.lead

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.data.user.lead.LeadInfo

interface AddLeadInteractor {
    suspend fun execute(leadInfo: LeadInfo): Response<User.Consumer>
}
