/*
 * Declares a single check that answers whether messaging is available.
 */
package com.quanelor.interactor_old.branding

interface IsMessageAvailableInteractor {
    fun execute(): Boolean
}
