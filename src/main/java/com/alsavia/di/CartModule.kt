/*
 * Registers with Koin a factory for CartViewModel, which resolves its four constructor arguments
 * from the graph.
 */
package com.alsavia.di

import com.alsavia.ui.contact.cart.cartlist.CartViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val cartModule: Module = module {
    viewModel { CartViewModel(get(), get(), get(), get()) }
}
