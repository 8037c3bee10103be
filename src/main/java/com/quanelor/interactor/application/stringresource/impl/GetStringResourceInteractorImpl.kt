/*
 * Resolves a StringId to text for the current language. It checks the application-specific catalog
 * from local storage first, then the default catalog, and returns an empty string when neither has
 * the id. The argument overload starts from that result and substitutes placeholders in order.
 */
package com.quanelor.interactor.application.stringresource.impl

import com.quanelor.data.application.stringresource.DefaultStringResourceCatalog
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.localization.Language
import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import kotlin.Pair

internal class GetStringResourceInteractorImpl(
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val specificApplicationStringCatalogLocalDataSource: SpecificApplicationStringCatalogLocalDataSource,
    private val defaultStringResourceCatalog: DefaultStringResourceCatalog,
) : GetStringResourceInteractor {

    override fun execute(stringId: StringId): String {
        val language = getCurrentLanguageInteractor.execute()
        val specificStringCatalog = specificApplicationStringCatalogLocalDataSource.get()
        val stringResourceCatalog = defaultStringResourceCatalog.stringResources

        // An entry in the specific catalog wins even if its chosen text is empty; the default
        // catalog is consulted only when the id is absent there.
        return specificStringCatalog[stringId]?.getStringFromPair(language)
            ?: stringResourceCatalog[stringId]?.getStringFromPair(language).orEmpty()
    }

    override fun execute(stringId: StringId, arguments: List<String>): String {
        val result = execute(stringId)

        // Each argument replaces the first remaining "%s": "Hi %s and %s" with ["A", "B"] gives
        // "Hi A and B". Once no "%s" is left, extra arguments change nothing, and placeholders
        // without an argument stay as they are.
        return arguments.fold(result) { acc, s ->
            acc.replaceFirst(oldValue = "%s", newValue = s, ignoreCase = false)
        }
    }

    private fun Pair<String, String>.getStringFromPair(language: Language): String {
        val (englishValue, frenchValue) = this

        // Any language other than English gets the French value.
        return if (language.isEnglish) englishValue else frenchValue
    }
}
