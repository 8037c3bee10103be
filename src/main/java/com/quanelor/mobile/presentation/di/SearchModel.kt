/*
 * Registers the school lookup chain with Koin: the interactor gets a repository, which gets local
 * and remote data sources and a time provider. Each get() is resolved by the constructor
 * parameter's type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.school.SchoolLocalDataSource
import com.quanelor.datasource.local.school.SchoolLocalDataSourceImpl
import com.quanelor.datasource.local.school.SchoolLocalEntityMapper
import com.quanelor.interactor.school.GetSchoolInteractor
import com.quanelor.interactor.school.impl.GetSchoolInteractorImpl
import com.quanelor.repository.school.SchoolRepository
import com.quanelor.repository.school.SchoolRepositoryImpl
import org.koin.dsl.module

val searchResultModule = module {

    // Being a factory, each resolution builds a new data source and, through get(), a new mapper.
    factory<SchoolLocalDataSource> {
        SchoolLocalDataSourceImpl(
            database = get(),
            schoolLocalEntityMapper = get()
        )
    }

    factory<SchoolLocalEntityMapper> {
        SchoolLocalEntityMapper(
            timeProvider = get()
        )
    }

    // remoteDataSource and timeProvider have no binding in this module, so another loaded module
    // must supply them or get() fails.
    factory<SchoolRepository> {
        SchoolRepositoryImpl(
            localDataSource = get(),
            remoteDataSource = get(),
            timeProvider = get()
        )
    }

    factory<GetSchoolInteractor> {
        GetSchoolInteractorImpl(
            schoolRepository = get()
        )
    }
}
