/*
 * Adds the three user feature permission definitions to a Koin module, each delegating to its
 * factory object.
 */
package com.alsavia.di

import org.koin.core.module.Module

object UserFeaturePermissionModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit = module.run {
        // As a factory definition, each lookup builds a new instance; `it` carries that lookup's
        // parameters.
        factory { UserFeaturePermissionLocalDataSourceFactory.invoke(this, it) }
        factory { IsUserFeatureAllowedInteractorFactory.invoke(this, it) }
        factory { UpdateUserFeaturePermissionInteractorFactory.invoke(this, it) }
        Unit
    }
}
