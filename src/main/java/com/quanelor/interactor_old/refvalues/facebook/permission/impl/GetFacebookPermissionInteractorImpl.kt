/*
 * Returns the Facebook permission list straight from FacebookPermissionLocalDataSource, with no
 * filtering or caching here. The token validator reads the same source.
 */
package com.quanelor.interactor_old.refvalues.facebook.permission.impl

import com.quanelor.interactor_old.datasource.local.refvalues.FacebookPermissionLocalDataSource
import com.quanelor.interactor_old.refvalues.facebook.permission.GetFacebookPermissionInteractor

class GetFacebookPermissionInteractorImpl(
  private val facebookPermissionLocalDataSource: FacebookPermissionLocalDataSource
) : GetFacebookPermissionInteractor {

  override fun execute(): List<String> =
    facebookPermissionLocalDataSource.get()
}
