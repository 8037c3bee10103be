/*
 * Remote contract that fetches the available branding presets as one list.
 */
package com.quanelor.datasource.remote.branding

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response

interface BrandingPresetRemoteDataSource {

    suspend fun get(): Response<List<BrandingPreset>>

}
