package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A provider for GetContactLanguagesInteractor.
 */
class LanguageInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetContactLanguagesInteractor {
    /**
     * The scope is read from callbacks at call time rather than at construction, and the resolved
     * interactor is not kept.
     */
    override fun invoke(): GetContactLanguagesInteractor =
        callbacks.getKoinScope().get(GetContactLanguagesInteractor::class, qualifier, parameters)
}
