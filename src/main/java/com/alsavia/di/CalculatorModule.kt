/*
 * Declares a Koin module that wires the calculator's down-payment and current-info features. Each
 * local data source is built from the app Context, and each get or set interactor receives its
 * dependency through get(), resolved by type. All bindings are factories, so every injection
 * builds a fresh instance.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.interactor_old.calculator.GetCurrentCalculatorInfoInteractor
import com.quanelor.interactor_old.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.calculator.SetCurrentCalculatorInfoInteractor
import com.quanelor.interactor_old.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.calculator.impl.GetCurrentCalculatorInfoInteractorImpl
import com.quanelor.interactor_old.calculator.impl.GetDefaultDownPaymentInteractorImpl
import com.quanelor.interactor_old.calculator.impl.SetCurrentCalculatorInfoInteractorImpl
import com.quanelor.interactor_old.calculator.impl.SetDefaultDownPaymentInteractorImpl
import com.quanelor.interactor_old.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource
import com.quanelor.interactor_old.datasource.local.calculator.DefaultDownPaymentLocalDataSource
import com.quanelor.localdatasource_old.calculator.CurrentCalculatorInfoLocalDataSourceImpl
import com.quanelor.localdatasource_old.calculator.DefaultDownPaymentLocalDataSourceImpl
import org.koin.dsl.module

val calculatorModule = module {
    // Bindings are keyed by interface type, so changing the implementation here changes what every
    // resolving caller receives.
    factory <DefaultDownPaymentLocalDataSource> { DefaultDownPaymentLocalDataSourceImpl(get<Context>()) }
    factory <GetDefaultDownPaymentInteractor> { GetDefaultDownPaymentInteractorImpl(get()) }
    factory <SetDefaultDownPaymentInteractor> { SetDefaultDownPaymentInteractorImpl(get()) }
    // The current calculator info follows the same pattern: a Context-backed data source first,
    // then its getter and setter interactors.
    factory <CurrentCalculatorInfoLocalDataSource> { CurrentCalculatorInfoLocalDataSourceImpl(get<Context>()) }
    factory <GetCurrentCalculatorInfoInteractor> { GetCurrentCalculatorInfoInteractorImpl(get()) }
    factory <SetCurrentCalculatorInfoInteractor> { SetCurrentCalculatorInfoInteractorImpl(get()) }
}
