/*
 * Supplies the color-themed preview menu as a raw string, which the data source decodes as JSON.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Color

interface BrandedClientMenuPreviewService {
    fun getPreviewMenu(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color
    ): String
}
