package com.quanelor.mobile.presentation.di

import com.quanelor.repository.notification.NotificationConfigRepository
import com.quanelor.repository.notification.NotificationConfigRepositoryImpl
import org.koin.core.definition.Definition

// Resolves supported notification types, then the local and the remote config data sources.
internal val NotificationConfigRepositoryFactory: Definition<NotificationConfigRepository> = {
    NotificationConfigRepositoryImpl(get(), get(), get())
}
