/*
 * Fetches GetDefaultListingSortFilterInteractor from the Koin scope of the stored
 * ComponentCallbacks on each invocation. It carries the qualifier and parameters it was built
 * with, and it does not resolve anything until it is called.
 */
package com.alsavia.ui.contact

import android.content.ComponentCallbacks
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * A provider for GetDefaultListingSortFilterInteractor.
 */
@OptIn(KoinInternalApi::class)
class DefaultSortFilterInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetDefaultListingSortFilterInteractor {
    /**
     * The lookup is repeated on every call. Instance reuse comes only from how Koin declares the
     * type.
     */
    override fun invoke(): GetDefaultListingSortFilterInteractor =
        callbacks.getKoinScope().get(GetDefaultListingSortFilterInteractor::class, qualifier, parameters)
}
