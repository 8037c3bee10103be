/*
 * Declares a single synchronous check of whether Realist access is permitted.
 */
package com.quanelor.interactor.realist

interface RealistPermissionInteractor {

    fun execute(): Boolean
}
