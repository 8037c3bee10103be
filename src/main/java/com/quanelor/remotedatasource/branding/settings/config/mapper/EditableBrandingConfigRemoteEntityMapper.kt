/*
 * Converts between the remote picture entity and the branding config types in both directions.
 * Reading always yields a custom config: the banner URL is resolved to an absolute picture URL,
 * and the entity's name is not read back, so the banner action is always null. Writing branches on
 * the config subtype. A custom config carries its banner name, content, URL and colors as hex
 * strings without a hash sign. A preset config sends only its type and preset id.
 */
package com.quanelor.remotedatasource.branding.settings.config.mapper

import com.quanelor.data.Color
import com.quanelor.data.branding.BannerAction
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig.CustomBrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig.PresetBrandingConfig
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class EditableBrandingConfigRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper
) {

    /**
     * The entity's name field is not read here, so a read followed by a write sends no banner name
     * unless an action is set in between.
     */
    fun toBrandingConfig(remoteEntity: PictureRemoteEntity): CustomBrandingConfig =
        CustomBrandingConfig(
            type = remoteEntity.type,
            presetId = remoteEntity.presetId,
            bannerAction = null,
            bannerContent = remoteEntity.content,
            bannerUrl = toBannerUrl(remoteEntity.url),
            colors = toBrandingColors(remoteEntity)
        )

    /**
     * A null URL stays null, and the URL mapper is called only for non-null values.
     */
    private fun toBannerUrl(url: String?): String? {
        return url?.let { absoluteUrlMapper.toPictureUrl(it) }
    }

    /**
     * Colors are built only when both attributes and colors are present, with header to primary,
     * main to accent and secondary to variant, mirroring the write path.
     */
    private fun toBrandingColors(remoteEntity: PictureRemoteEntity): BrandingColors? =
        remoteEntity.attributes?.colors?.let { remoteColors ->
            BrandingColors(
                primary = Color(remoteColors.header),
                accent = Color(remoteColors.main),
                variant = Color(remoteColors.secondary)
            )
        }

    /**
     * The when has no else branch, so adding a new EditableBrandingConfig subtype stops this from
     * compiling until it is handled.
     */
    fun toPictureRemoteEntity(brandingConfig: EditableBrandingConfig): PictureRemoteEntity =
        when (brandingConfig) {
            is CustomBrandingConfig -> brandingConfig.toCustomBrandingConfig()
            is PresetBrandingConfig -> brandingConfig.toPresetBrandingConfig()
        }

    private fun CustomBrandingConfig.toCustomBrandingConfig(): PictureRemoteEntity =
        PictureRemoteEntity(
            type = this.type,
            presetId = this.presetId,
            name = this.bannerAction.toBannerName(),
            content = this.bannerContent,
            url = this.bannerUrl,
            attributes = this.toPictureAttributeRemoteEntity()
        )

    /**
     * A null action, or any value other than UPDATE or REMOVE, gives a null name.
     */
    private fun BannerAction?.toBannerName(): String? = when (this) {
        BannerAction.UPDATE -> "newlogo"
        BannerAction.REMOVE -> "nologo"
        else -> null
    }

    private fun CustomBrandingConfig.toPictureAttributeRemoteEntity(): PictureRemoteEntity.PictureAttributeRemoteEntity? =
        colors?.let { colors ->
            PictureRemoteEntity.PictureAttributeRemoteEntity(
                colors = PictureRemoteEntity.PictureColorsRemoteEntity(
                    header = colors.primary.toHexWithoutHashTag(),
                    main = colors.accent.toHexWithoutHashTag(),
                    secondary = colors.variant.toHexWithoutHashTag()
                )
            )
        }

    /**
     * Only type and presetId are passed, so every other entity field takes its constructor
     * default.
     */
    private fun PresetBrandingConfig.toPresetBrandingConfig(): PictureRemoteEntity =
        PictureRemoteEntity(
            type = this.type,
            presetId = this.presetId
        )
}
