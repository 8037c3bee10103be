/*
 * Creates a GetSchoolInteractorImpl as the GetSchoolInteractor implementation whenever Koin
 * invokes this definition.
 */
package com.alsavia.di

import com.quanelor.interactor.school.GetSchoolInteractor
import com.quanelor.interactor.school.impl.GetSchoolInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GetSchool
 */
internal object GetSchoolInteractorFactory : (Scope, ParametersHolder) -> GetSchoolInteractor {

    override fun invoke(scope: Scope, it: ParametersHolder): GetSchoolInteractor {
        // The dependency's type is inferred from the constructor parameter, and resolution fails
        // if the scope holds no matching definition.
        return GetSchoolInteractorImpl(scope.get())
    }
}
