/*
 * Remote contract that fetches every branding config as a list and pushes edits, with no payload
 * returned on update.
 */
package com.quanelor.datasource.remote.branding

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response

interface BrandingConfigRemoteDataSource {

    suspend fun get(): Response<List<BrandingConfig>>
    suspend fun update(config: EditableBrandingConfig): Response<Unit>

}
