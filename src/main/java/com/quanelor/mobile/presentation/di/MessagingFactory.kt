/*
 * Exposes the Firebase Messaging default instance through Koin.
 */
package com.quanelor.mobile.presentation.di

import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.definition.Definition

/**
 * getInstance returns the same shared object on every call.
 */
internal val MessagingFactory: Definition<FirebaseMessaging> = {
    FirebaseMessaging.getInstance()
}
