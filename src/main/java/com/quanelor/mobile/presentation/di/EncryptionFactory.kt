/*
 * Koin definition that builds the encryption interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.encryption.EncryptionInteractor
import com.quanelor.interactor.encryption.impl.EncryptionInteractorImpl
import org.koin.core.definition.Definition

/**
 * Nothing is resolved from the scope, since the constructor takes no arguments.
 */
internal val EncryptionFactory: Definition<EncryptionInteractor> = {
    EncryptionInteractorImpl()
}
