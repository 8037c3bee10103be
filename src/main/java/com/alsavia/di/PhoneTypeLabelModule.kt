/*
 * Binds the phone-type label data source and interactor interfaces to their implementations in a
 * Koin module. Each implementation's single constructor argument is filled by get() from the
 * loaded Koin definitions, matched by the parameter's type.
 */
package com.alsavia.di

import com.quanelor.datasource.local.phone.PhoneTypeLabelLocalDataSource
import com.quanelor.datasource.local.phone.PhoneTypeLabelLocalDataSourceImpl
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor
import com.quanelor.interactor.phone.GetPhoneTypeShortLabelInteractor
import com.quanelor.interactor.phone.UpdatePhoneTypeLabelsInteractor
import com.quanelor.interactor.phone.impl.GetPhoneTypeLongLabelInteractorImpl
import com.quanelor.interactor.phone.impl.GetPhoneTypeShortLabelInteractorImpl
import com.quanelor.interactor.phone.impl.UpdatePhoneTypeLabelsInteractorImpl
import org.koin.dsl.module

/**
 * DI module for phone-type label management.
 *
 * Provides the [PhoneTypeLabelLocalDataSource] and the three label interactors as factories.
 */
val phoneTypeLabelModule = module {

    // As a factory, this hands every consumer that requests the data source a new instance, so no
    // state kept inside it is shared between them.
    factory<PhoneTypeLabelLocalDataSource> {
        PhoneTypeLabelLocalDataSourceImpl(
            get()
        )
    }

    factory<GetPhoneTypeShortLabelInteractor> {
        GetPhoneTypeShortLabelInteractorImpl(
            get()
        )
    }

    factory<GetPhoneTypeLongLabelInteractor> {
        GetPhoneTypeLongLabelInteractorImpl(
            get()
        )
    }

    // If no loaded module defines the type this constructor needs, get() throws when the instance
    // is resolved, not when the module loads.
    factory<UpdatePhoneTypeLabelsInteractor> {
        UpdatePhoneTypeLabelsInteractorImpl(
            get()
        )
    }
}
