/*
 * Koin definition binding the local notification-config data source to its implementation, built
 * from one dependency taken from the container.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.notification.NotificationConfigLocalDataSource
import com.quanelor.datasource.local.notification.NotificationConfigLocalDataSourceImpl
import org.koin.core.definition.Definition

internal val NotificationConfigLocalFactory: Definition<NotificationConfigLocalDataSource> = {
    NotificationConfigLocalDataSourceImpl(get())
}
