/*
 * Supplies Koin with a NotificationBroadcastManager that sends through the local broadcast manager
 * obtained for the Context in the scope.
 */
package com.quanelor.mobile.presentation.di

import android.content.Context

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alsavia.firebase.messaging.NotificationBroadcastManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationBroadcastManagerDefinition : (Scope, ParametersHolder) -> NotificationBroadcastManager {
    /**
     * LocalBroadcastManager.getInstance returns one shared instance per process, so every manager
     * built here uses the same in-app broadcast channel.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = NotificationBroadcastManager(
        localBroadcastManager = LocalBroadcastManager.getInstance(scope.get<Context>()),
    )
}
