/*
 * Contract that returns a list of Facebook permission strings with no arguments.
 */
package com.quanelor.interactor_old.refvalues.facebook.permission

interface GetFacebookPermissionInteractor {
  fun execute(): List<String>
}
