/*
 * Declares a suspending conversion of a half-branded consumer, given a contact id, into a consumer
 * Response.
 */
package com.quanelor.interactor.user.halfbranded

import com.quanelor.data.common.Response
import com.quanelor.data.user.User

interface ConvertToBrandedUserInteractor {
    suspend fun execute(user: User.Consumer.HalfBranded, contactId: String): Response<User.Consumer>
}
