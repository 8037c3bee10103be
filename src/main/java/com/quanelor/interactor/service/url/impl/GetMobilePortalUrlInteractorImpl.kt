/*
 * Builds the mobile portal URL by appending the current language key to the config's
 * mobilePortalUrl. Only an ApplicationConfig.AgentConfig carries that URL, so any other config
 * type yields an empty string.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.service.url.GetMobilePortalUrlInteractor

class GetMobilePortalUrlInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor
) : GetMobilePortalUrlInteractor {

    override fun execute(): String {
        val config: ApplicationConfig = getCurrentApplicationConfigInteractor.execute()
        if (config !is ApplicationConfig.AgentConfig) {
            return ""
        }
        val language = getCurrentLanguageInteractor.execute()
        // The is-check smart-casts config so mobilePortalUrl can be read. The language key is
        // appended directly, with no separator added.
        return config.mobilePortalUrl + language.key
    }
}
