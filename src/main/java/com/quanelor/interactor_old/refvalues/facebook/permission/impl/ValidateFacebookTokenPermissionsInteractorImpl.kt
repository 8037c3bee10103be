/*
 * Checks a token's granted permissions against the list it reads from
 * FacebookPermissionLocalDataSource on every call.
 */
package com.quanelor.interactor_old.refvalues.facebook.permission.impl

import com.quanelor.interactor_old.datasource.local.refvalues.FacebookPermissionLocalDataSource
import com.quanelor.interactor_old.refvalues.facebook.permission.ValidateFacebookTokenPermissionsInteractor

/**
 * Example: required [email, public_profile] with token [email] gives false. An empty required list
 * gives true for any token, because all() on an empty list is true.
 */
class ValidateFacebookTokenPermissionsInteractorImpl(
  private val facebookPermissionLocalDataSource: FacebookPermissionLocalDataSource
) : ValidateFacebookTokenPermissionsInteractor {

  // Valid only when the token grants every required permission
  override fun execute(tokenPermissions: List<String>): Boolean =
    facebookPermissionLocalDataSource.get().all(tokenPermissions::contains)
}
