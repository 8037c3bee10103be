/*
 * Synchronous contract returning a Boolean portal content client check.
 */
package com.quanelor.interactor_old.applicationconfig

interface IsPortalContentClientInteractor {
    fun execute(): Boolean
}
