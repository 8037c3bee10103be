/*
 * Builds, when invoked, a ViewModelProvider.Factory for DeepLinkViewModel from the fragment's Koin
 * scope. The qualifier and parameter producer pass through unchanged.
 */
package com.alsavia.ui.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class DeepLinkViewModelFactory(private val owner: () -> ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?, private val fragment: Fragment) : Function0<ViewModelProvider.Factory>, Lambda<ViewModelProvider.Factory>(0) {

    /**
     * owner() runs on each invoke rather than at construction, so the store owner is resolved only
     * when a factory is actually requested.
     */
    override fun invoke() = fragment.getKoinScope().pickFactory(ViewModelParameter(DeepLinkViewModel::class, qualifier, null, parameters, owner()))
}
