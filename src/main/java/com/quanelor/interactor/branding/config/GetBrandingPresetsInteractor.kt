/*
 * Declares a suspending fetch of a BrandingPreset list, with failures carried in a Response.
 */
package com.quanelor.interactor.branding.config

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response

interface GetBrandingPresetsInteractor {

    suspend fun execute(): Response<List<BrandingPreset>>
}
