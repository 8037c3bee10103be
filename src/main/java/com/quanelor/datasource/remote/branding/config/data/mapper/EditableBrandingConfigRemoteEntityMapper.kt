/*
 * Builds the PictureRemoteEntity sent to the server from an editable branding config. A preset
 * choice fills only presetId. A custom config sends the banner content and the three colors as hex
 * strings without the leading hash, plus the preset id when one is set. Colors go out as header,
 * main and secondary, the same keys that PictureRemoteEntityMapper reads back.
 */
package com.quanelor.datasource.remote.branding.config.data.mapper

import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.datasource.remote.branding.config.data.BrandingColorsRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.PictureAttributeRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity

class EditableBrandingConfigRemoteEntityMapper {

    fun toRemoteEntity(config: EditableBrandingConfig): PictureRemoteEntity =
        when (config) {
            is EditableBrandingConfig.PresetConfig -> PictureRemoteEntity(
                presetId = config.presetId
            )
            is EditableBrandingConfig.CustomConfig -> toCustomPicture(config)
        }

    /**
     * A blank banner leaves both name and url null. Any non-blank content is sent as the url under
     * the fixed name newlogo.
     */
    private fun toCustomPicture(config: EditableBrandingConfig.CustomConfig): PictureRemoteEntity =
        PictureRemoteEntity(
            name = if (config.bannerContent.isNotBlank()) "newlogo" else null,
            url = if (config.bannerContent.isNotBlank()) config.bannerContent else null,
            attributes = PictureAttributeRemoteEntity(
                colors = BrandingColorsRemoteEntity(
                    header = config.colors.primary.toHexadecimalWithoutHashTag(),
                    main = config.colors.accent.toHexadecimalWithoutHashTag(),
                    secondary = config.colors.variant.toHexadecimalWithoutHashTag()
                )
            ),
            // A negative preset id means no preset is selected
            presetId = if (config.presetId > -1) config.presetId else null
        )
}
