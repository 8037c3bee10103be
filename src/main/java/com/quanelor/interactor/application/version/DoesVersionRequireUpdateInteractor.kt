/*
 * Contract answering, without arguments, a yes-or-no question about required updates.
 */
package com.quanelor.interactor.application.version

interface DoesVersionRequireUpdateInteractor {

    fun execute(): Boolean
}
