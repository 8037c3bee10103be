/*
 * Contract that answers whether members import is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsMembersImportAllowedInteractor {
    fun execute(): Boolean
}
