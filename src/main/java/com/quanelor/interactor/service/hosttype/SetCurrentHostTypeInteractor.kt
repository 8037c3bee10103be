/*
 * Declares the contract for switching the app to another HostType.
 */
package com.quanelor.interactor.service.hosttype

import com.quanelor.data.common.HostType

interface SetCurrentHostTypeInteractor {
    fun execute(hostType: HostType)
}
