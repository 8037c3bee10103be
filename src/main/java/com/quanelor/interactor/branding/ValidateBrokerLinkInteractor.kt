/*
 * Declares a suspending check on a User.Consumer whose outcome is a Response<Unit>.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.common.Response
import com.quanelor.data.user.User

interface ValidateBrokerLinkInteractor {

    suspend fun execute(user: User.Consumer): Response<Unit>
}
