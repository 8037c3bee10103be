/*
 * Declares a suspending fetch of one BrandingConfig, with any failure wrapped in a Response.
 */
package com.quanelor.interactor.branding.config

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.common.Response

interface GetBrandingConfigInteractor {

    suspend fun execute(): Response<BrandingConfig>
}
