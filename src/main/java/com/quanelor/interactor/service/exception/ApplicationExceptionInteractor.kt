/*
 * Declares one synchronous operation that takes a request identifier with its response status and
 * returns nothing.
 */
package com.quanelor.interactor.service.exception

import com.quanelor.data.common.RequestIdentifier
import com.quanelor.data.common.ResponseStatus

interface ApplicationExceptionInteractor {

    fun execute(request: RequestIdentifier, status: ResponseStatus)

}
