/*
 * Koin definition binding the remote notification-config data source to its implementation, built
 * from one dependency taken from the container.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.notification.NotificationConfigRemoteDataSource
import com.quanelor.datasource.remote.notification.NotificationConfigRemoteDataSourceImpl
import org.koin.core.definition.Definition

/**
 * The argument's type comes from the constructor signature.
 */
internal val NotificationConfigRemoteFactory: Definition<NotificationConfigRemoteDataSource> = {
    NotificationConfigRemoteDataSourceImpl(get())
}
