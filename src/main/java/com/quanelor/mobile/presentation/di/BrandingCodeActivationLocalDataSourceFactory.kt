/*
 * Creates the local store for branding-code activation state by wiring
 * BrandingCodeActivationLocalDataSourceImpl to a settings factory taken from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSource
import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrandingCodeActivationLocalDataSourceFactory : (Scope, ParametersHolder) -> BrandingCodeActivationLocalDataSource {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrandingCodeActivationLocalDataSource {
    // Callers receive only the interface type, so changing the concrete implementation touches
    // this line alone.
    return BrandingCodeActivationLocalDataSourceImpl(
      settingsFactory = scope.get()
    )
  }

}
