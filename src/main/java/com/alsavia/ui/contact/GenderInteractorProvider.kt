/*
 * Gets a GetGenderInteractor from the Koin scope bound to the given ComponentCallbacks. The lookup
 * is deferred until invoke and uses the stored qualifier and parameters.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor_old.gender.GetGenderInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for GetGenderInteractor.
 */
@OptIn(KoinInternalApi::class)
class GenderInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetGenderInteractor {
    /**
     * Nothing is memoised here. Every call asks the scope again, and an unknown definition
     * surfaces as a Koin exception.
     */
    override fun invoke(): GetGenderInteractor =
        callbacks.getKoinScope().get(GetGenderInteractor::class, qualifier, parameters)
}
