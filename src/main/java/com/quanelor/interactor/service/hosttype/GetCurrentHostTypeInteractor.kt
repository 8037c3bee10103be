/*
 * Declares the contract for reading which HostType the app currently uses.
 */
package com.quanelor.interactor.service.hosttype

import com.quanelor.data.common.HostType

interface GetCurrentHostTypeInteractor {
    fun execute(): HostType
}
