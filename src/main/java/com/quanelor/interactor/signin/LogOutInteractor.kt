package com.quanelor.interactor.signin

/**
 * [LogOutInteractor] is used to log out the current user.
 *
 */
interface LogOutInteractor {
  /**
   * [execute] is used to log out the current user.
   */
  suspend fun execute()
}
