/*
 * Registers Koin factory bindings, so each injection of TimeProvider or UniqueIdProvider builds a
 * new implementation instance.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.core.util.UniqueIdProvider
import com.quanelor.core.util.impl.TimeProviderImpl
import com.quanelor.core.util.impl.UniqueIdProviderImpl
import org.koin.dsl.module

val utilModule = module {
    factory<TimeProvider> {
        TimeProviderImpl()
    }

    factory<UniqueIdProvider> {
        UniqueIdProviderImpl()
    }
}
