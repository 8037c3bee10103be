/*
 * Obtains IsUserFeatureAllowedInteractor from the Koin scope of the given ComponentCallbacks only
 * when invoked. It passes along the qualifier and parameter definition it was given.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for IsUserFeatureAllowedInteractor.
 */
@OptIn(KoinInternalApi::class)
class UserFeatureInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsUserFeatureAllowedInteractor {
    /**
     * Every call performs its own scope lookup. A missing definition makes Koin throw here rather
     * than at construction.
     */
    override fun invoke(): IsUserFeatureAllowedInteractor =
        callbacks.getKoinScope().get(IsUserFeatureAllowedInteractor::class, qualifier, parameters)
}
