/*
 * Contract returning a Boolean on whether the view tour must show.
 */
package com.quanelor.interactor.application.version

interface IsForceShowViewTourAtStartInteractor {

    fun execute(): Boolean
}
