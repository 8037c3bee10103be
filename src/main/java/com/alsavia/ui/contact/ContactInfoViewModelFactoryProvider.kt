/*
 * Produces the Koin-picked ViewModelProvider.Factory for ContactInfoFragmentViewModel. It reads
 * the Koin scope from the held fragment and takes the store owner from a lambda called at request
 * time. State is not carried between calls, so each request rebuilds the parameter and repeats the
 * factory lookup.
 */
package com.alsavia.ui.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Provides the ViewModelProvider.Factory for [ContactInfoFragmentViewModel].
 */
@OptIn(KoinInternalApi::class)
class ContactInfoViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Deferring owner() to this point means the owner does not need to exist when the provider
        // is constructed.
        val storeOwner = owner()
        val koinScope = fragment.getKoinScope()
        // Qualifier and parameters pass through untouched, so they select the same definition a
        // direct Koin injection would.
        return koinScope.pickFactory(ViewModelParameter(ContactInfoFragmentViewModel::class, qualifier, null, parameters, storeOwner))
    }
}
