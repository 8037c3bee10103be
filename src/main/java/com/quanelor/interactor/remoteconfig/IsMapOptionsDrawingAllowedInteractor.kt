/*
 * Contract that answers whether map options drawing is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsMapOptionsDrawingAllowedInteractor {
    fun execute(): Boolean
}
