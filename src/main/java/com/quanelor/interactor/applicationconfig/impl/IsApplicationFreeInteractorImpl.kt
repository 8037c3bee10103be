/*
 * Answers whether the application is free by reading isFree from the configuration. It fetches
 * that configuration afresh on every call instead of caching it.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor

class IsApplicationFreeInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : IsApplicationFreeInteractor {

    override fun execute(): Boolean = getCurrentApplicationConfigInteractor.execute().isFree
}
