package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

/**
 * To be implemented by activities to communicate with fragments concerning
 * color settings view.
 *
 */
public interface OnColorSettingsBaseEventListener {

    /**
     * Get picture uri Path
     * @return picture uri path
     */
    String getPictureLocalPath();

    /**
     * Get uploaded picture url
     * @return picture url
     */
    String getSavedPictureUrl();

    /**
     * Get branding primary color preview
     * @return branding primary color preview
     */
    int getBrandingColorPrimaryPreview();

    /**
     * Get branding variant color preview
     * @return branding variant color preview
     */
    int getBrandingColorVariantPreview();

    /**
     * Get branding color Accent preview
     * @return branding accent color preview
     */
    int getBrandingColorAccentPreview();

    /**
     * Get selected preset id
     * @return selected preset id
     */
    int getPresetIdPreview();

}
