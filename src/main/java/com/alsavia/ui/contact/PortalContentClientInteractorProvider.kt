/*
 * Hands out IsPortalContentClientInteractor by querying the Koin scope of the stored
 * ComponentCallbacks at call time. It does this with the qualifier and parameters fixed at
 * construction.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for IsPortalContentClientInteractor.
 */
@OptIn(KoinInternalApi::class)
class PortalContentClientInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsPortalContentClientInteractor {
    /**
     * No instance is kept. Each call resolves again, so a single or factory declaration in Koin
     * decides whether results are shared.
     */
    override fun invoke(): IsPortalContentClientInteractor =
        callbacks.getKoinScope().get(IsPortalContentClientInteractor::class, qualifier, parameters)
}
