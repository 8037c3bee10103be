/*
 * Assembles the app-info interactor from version, string resource, host type, device and time
 * sources resolved in the calling Koin scope. Each call of invoke resolves all five again.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.interactor.application.appinfo.GetAppInfoInteractor
import com.quanelor.interactor.application.appinfo.impl.GetAppInfoInteractorImpl
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAppInfoInteractorFactory : Function2<Scope, ParametersHolder, GetAppInfoInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppInfoInteractor {
        // Taking a TimeProvider from the scope, rather than reading the clock directly, lets a
        // module bind a different time source.
        return GetAppInfoInteractorImpl(
            scope.get<GetApplicationVersionInteractor>(null, null),
            scope.get<GetStringResourceInteractor>(null, null),
            scope.get<GetCurrentHostTypeInteractor>(null, null),
            scope.get<GetDeviceInteractor>(null, null),
            scope.get<TimeProvider>(null, null)
        )
    }
}
