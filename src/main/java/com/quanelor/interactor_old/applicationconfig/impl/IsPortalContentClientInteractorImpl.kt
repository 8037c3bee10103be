/*
 * Derives the portal content client check from the current application config: every non-consumer
 * config yields true, and a consumer config yields true only when it is a branding config.
 */
package com.quanelor.interactor_old.applicationconfig.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor

class IsPortalContentClientInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : IsPortalContentClientInteractor {
    override fun execute(): Boolean {
        // So a consumer BrandingConfig gives true, and any other consumer config gives false.
        return if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
            getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.ConsumerConfig.BrandingConfig
        } else {
            true
        }
    }
}
