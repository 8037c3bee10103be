/*
 * Contract that answers whether the map options place choice is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsMapOptionsPlaceAllowedInteractor {
    fun execute(): Boolean
}
