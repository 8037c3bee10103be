/*
 * Declares how a server ResponseStatus is turned into an ApplicationException that can be raised
 * and shown to the user.
 */
package com.quanelor.interactor.service.exception

import com.quanelor.data.common.ResponseStatus
import com.quanelor.data.common.exception.service.ApplicationException

interface ApplicationExceptionFactory {

    /**
     * Creates an ApplicationException from a ResponseStatus.
     */
    fun create(status: ResponseStatus): ApplicationException

}
