package com.quanelor.interactor.signin

/**
 * Use case for downgrading consumer authentication.
 */
interface DowngradeConsumerAuthenticationInteractor {
  suspend fun execute()
}
