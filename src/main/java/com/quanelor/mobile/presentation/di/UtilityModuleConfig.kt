/*
 * Adds a Koin factory binding for RestartApplicationInteractor, built from the Android Context.
 */
package com.quanelor.mobile.presentation.di

import android.content.Context

import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.mobile.presentation.kmm.interactor.application.utility.impl.RestartApplicationInteractorImpl

import org.koin.core.module.Module

internal object UtilityModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            factory<RestartApplicationInteractor> {
                // Some loaded Koin module must provide a Context, or resolving this interactor
                // fails at runtime.
                RestartApplicationInteractorImpl(get<Context>())
            }
        }
    }
}
