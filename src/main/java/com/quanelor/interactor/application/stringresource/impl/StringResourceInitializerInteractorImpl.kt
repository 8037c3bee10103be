/*
 * Passes a catalog of English/French string pairs to the local data source.
 * GetStringResourceInteractorImpl consults that source before the default catalog, so entries
 * stored here take precedence over defaults with the same id.
 */
package com.quanelor.interactor.application.stringresource.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.interactor.application.stringresource.StringResourceInitializerInteractor
import kotlin.Pair

internal class StringResourceInitializerInteractorImpl(
    private val specificApplicationStringCatalogLocalDataSource: SpecificApplicationStringCatalogLocalDataSource,
) : StringResourceInitializerInteractor {

    override fun execute(stringCatalog: Map<StringId, Pair<String, String>>) {
        specificApplicationStringCatalogLocalDataSource.update(stringCatalog)
    }
}
