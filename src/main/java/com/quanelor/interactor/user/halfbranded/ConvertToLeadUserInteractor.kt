/*
 * Declares a suspending conversion of a half-branded consumer into a consumer, given a lead id.
 */
package com.quanelor.interactor.user.halfbranded

import com.quanelor.data.user.User

interface ConvertToLeadUserInteractor {
    suspend fun execute(user: User.Consumer.HalfBranded, leadId: String): User.Consumer
}
