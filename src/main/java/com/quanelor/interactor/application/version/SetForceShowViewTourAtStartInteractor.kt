/*
 * Contract with a single execute that takes the boolean show flag.
 */
package com.quanelor.interactor.application.version

interface SetForceShowViewTourAtStartInteractor {

    fun execute(show: Boolean)
}
