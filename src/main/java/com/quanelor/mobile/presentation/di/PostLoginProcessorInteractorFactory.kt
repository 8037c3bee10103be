/*
 * Binds the post-login processor interface to its implementation, wiring in ten collaborators for
 * reference values, user property updates, remote config, notification token refresh, terms and
 * conditions, menus and badges.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.interactor.signin.impl.PostLoginProcessorInteractorImpl
import org.koin.core.definition.Definition

/**
 * Every get() here must find a definition; if any of the ten types has none, the processor itself
 * cannot be resolved.
 */
internal val PostLoginProcessorInteractorFactory: Definition<PostLoginProcessorInteractor> = {
    PostLoginProcessorInteractorImpl(
        refValuesInitializerInteractor = get(),
        updateApplicationDataUserPropertiesInteractor = get(),
        updateUserDataUserPropertiesInteractor = get(),
        updateDeviceDataUserPropertiesInteractor = get(),
        remoteConfigInitializerInteractor = get(),
        refreshNotificationTokenRegistrationInteractor = get(),
        getCurrentUserInteractor = get(),
        termsAndConditionsInitializerInteractor = get(),
        getMenusInitializeInteractor = get(),
        initializeBadgesInteractor = get()
    )
}
