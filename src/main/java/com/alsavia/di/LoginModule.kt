/*
 * Koin module supplying ProspectLoginRemoteConfigViewModel, whose two interactors are resolved by
 * get() from the Koin graph.
 */
package com.alsavia.di

import com.alsavia.ui.login.ProspectLoginRemoteConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {

    viewModel {
        ProspectLoginRemoteConfigViewModel(
            getAllViewTourConfigInteractor = get(),
            remoteConfigInitializerInteractor = get()
        )
    }
}
