/*
 * Declares a suspending submission of an EditableBrandingConfig that reports only success or
 * failure via Response<Unit>.
 */
package com.quanelor.interactor.branding.config

import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response

interface UpdateBrandingConfigInteractor {

    suspend fun execute(config: EditableBrandingConfig): Response<Unit>
}
