/*
 * Defers resolution of GetContactLanguagesInteractor until invoked, then takes it from the Koin
 * scope belonging to the stored ComponentCallbacks.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for GetContactLanguagesInteractor.
 */
@OptIn(KoinInternalApi::class)
class LanguageInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetContactLanguagesInteractor {
    /**
     * The held qualifier and parameters choose the definition. Since each call repeats the lookup,
     * sharing depends on the Koin declaration.
     */
    override fun invoke(): GetContactLanguagesInteractor =
        callbacks.getKoinScope().get(GetContactLanguagesInteractor::class, qualifier, parameters)
}
