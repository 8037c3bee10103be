/*
 * Contract checking external auth availability, either overall or for one named method.
 */
package com.quanelor.interactor.application.config

interface IsExternalAuthSupportedInteractor {
    fun execute(): Boolean
    fun execute(method: String): Boolean
}
