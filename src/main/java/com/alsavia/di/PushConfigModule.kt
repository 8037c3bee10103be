/*
 * Binds PushConfigViewModel through Koin's viewModel DSL, which resolves its Context from the
 * graph.
 */
package com.alsavia.di

import com.alsavia.ui.mainmenu.tabcontent.moremenu.PushConfigViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pushConfigModule = module {
    viewModel {
        PushConfigViewModel(
            context = get()
        )
    }
}
