/*
 * Contract that answers with a Boolean whether branding is available.
 */
package com.quanelor.interactor.branding

interface IsBrandingAvailableInteractor {
    fun execute(): Boolean
}
