/*
 * Resolves an IsBrandingAvailableInteractor on demand from the Koin scope tied to the given
 * ComponentCallbacks. The stored qualifier and parameters are forwarded unchanged.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for IsBrandingAvailableInteractor.
 */
@OptIn(KoinInternalApi::class)
class BrandingAvailabilityInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsBrandingAvailableInteractor {
    /**
     * No result is cached, so every call repeats the scope lookup. The Koin definition's kind
     * decides whether callers share one instance.
     */
    override fun invoke(): IsBrandingAvailableInteractor =
        callbacks.getKoinScope().get(IsBrandingAvailableInteractor::class, qualifier, parameters)
}
