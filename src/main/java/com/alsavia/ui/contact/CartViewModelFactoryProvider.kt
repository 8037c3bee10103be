/*
 * Supplies the ViewModelProvider.Factory that Koin picks for CartViewModel, pairing the fragment's
 * Koin scope with a ViewModelStoreOwner obtained lazily from the owner lambda. Each invoke builds
 * a fresh ViewModelParameter and asks the scope again; nothing is kept between calls.
 */
package com.alsavia.ui.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alsavia.ui.contact.cart.cartlist.CartViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Provides the ViewModelProvider.Factory for [CartViewModel].
 */
@OptIn(KoinInternalApi::class)
class CartViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lambda runs only here, not when the provider is created, so each call may see
        // a different owner.
        val storeOwner = owner()
        val koinScope = fragment.getKoinScope()
        // Scope and store owner come from separate sources: definitions resolve in the fragment's
        // Koin scope, whichever owner the lambda returned.
        return koinScope.pickFactory(ViewModelParameter(CartViewModel::class, qualifier, null, parameters, storeOwner))
    }
}
