/*
 * Declares a local store for one BrandingConfig, readable as nullable, replaceable and clearable.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingConfig

interface CurrentBrandingConfigLocalDataSource {
    fun get(): BrandingConfig?

    fun update(brandingConfig: BrandingConfig)

    fun clean()
}
