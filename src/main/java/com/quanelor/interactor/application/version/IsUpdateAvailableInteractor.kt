/*
 * Contract returning a Boolean, with no arguments, about update availability.
 */
package com.quanelor.interactor.application.version

interface IsUpdateAvailableInteractor {

    fun execute(): Boolean
}
