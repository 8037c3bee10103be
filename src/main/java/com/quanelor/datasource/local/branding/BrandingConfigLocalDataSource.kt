/*
 * Contract for a stored BrandingConfig that may be absent; get returns the passed config, null by
 * default, when none is stored.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingConfig

interface BrandingConfigLocalDataSource {
    fun get(config: BrandingConfig? = null): BrandingConfig?

    fun update(brandingConfig: BrandingConfig)

    fun clear()
}
