package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.data.applicationconfig.ApplicationConfig
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.urlinteractor.GetRateUrlInteractor
import java.util.Locale

class GetRateUrlInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor
) : GetRateUrlInteractor {

    /**
     * ALMETRA always gets the English rate URL whatever the user's language. Other configs use
     * the current language key. The config is fetched again inside each branch.
     */
    override fun execute(): String {
        return if (ApplicationConfig.ALMETRA == getCurrentApplicationConfigInteractor.execute()) {
            getCurrentApplicationConfigInteractor.execute().getRateURL(Locale.ENGLISH.language)
        } else {
            getCurrentApplicationConfigInteractor.execute().getRateURL(getCurrentLanguageInteractor.execute().key)
        }
    }
}
