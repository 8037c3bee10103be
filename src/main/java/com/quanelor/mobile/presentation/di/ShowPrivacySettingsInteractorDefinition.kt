/*
 * Registers a ShowPrivacySettingsInteractor with no dependencies, backed by
 * ShowNothingPrivacySettingsInteractor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.ShowPrivacySettingsInteractor
import com.quanelor.interactor.menus.navigation.impl.ShowNothingPrivacySettingsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowPrivacySettingsInteractorDefinition : (Scope, ParametersHolder) -> ShowPrivacySettingsInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShowPrivacySettingsInteractor {
        // Neither the scope nor the parameters are read, and each invocation returns a new
        // instance.
        return ShowNothingPrivacySettingsInteractor()
    }
}
