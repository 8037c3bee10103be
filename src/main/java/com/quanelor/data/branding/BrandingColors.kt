/*
 * Three serializable brand colors, each defaulting to an empty Color.
 */
package com.quanelor.data.branding

import com.quanelor.data.common.Color
import kotlinx.serialization.Serializable

@Serializable
data class BrandingColors(
    val primary: Color = Color(),
    val accent: Color = Color(),
    val variant: Color = Color(),
) {
    /**
     * True only when all three colors are empty.
     */
    fun isEmpty(): Boolean =
        primary.isEmpty() && accent.isEmpty() && variant.isEmpty()
}
