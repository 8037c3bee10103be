/*
 * Contract for asking, as a suspending call, whether location permission is held.
 */
package com.quanelor.datasource.local.location

import com.quanelor.data.common.Response

interface LocationPermissionLocalDataSource {

    suspend fun isAllowed(): Response<Boolean>
}
