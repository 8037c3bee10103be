/*
 * Contract that checks a token's permission list and answers with one Boolean.
 */
package com.quanelor.interactor_old.refvalues.facebook.permission

interface ValidateFacebookTokenPermissionsInteractor {
  fun execute(tokenPermissions: List<String>): Boolean
}
