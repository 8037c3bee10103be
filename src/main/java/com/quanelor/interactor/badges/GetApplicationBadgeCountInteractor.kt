/*
 * Contract returning a single Int badge total for the whole application.
 */
package com.quanelor.interactor.badges

interface GetApplicationBadgeCountInteractor {
    fun execute(): Int
}
