/*
 * Registers ViewTourViewModel in a Koin module as a viewModel definition built by
 * ViewTourViewModelFactory.
 */
package com.alsavia.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ViewTourModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit = module.run {
        viewModel { ViewTourViewModelFactory.invoke(this, it) }
        Unit
    }
}
