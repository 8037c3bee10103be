/*
 * Koin definition for the interactor that reads notification configs, built from one dependency
 * taken from the container.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.config.GetNotificationConfigsInteractor
import com.quanelor.interactor.notification.config.impl.GetNotificationConfigsInteractorImpl
import org.koin.core.definition.Definition

/**
 * get() infers the required type from the constructor parameter.
 */
internal val GetNotificationConfigsFactory: Definition<GetNotificationConfigsInteractor> = {
    GetNotificationConfigsInteractorImpl(get())
}
