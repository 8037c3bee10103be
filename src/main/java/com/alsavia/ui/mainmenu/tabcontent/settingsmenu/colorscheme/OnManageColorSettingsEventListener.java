package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

/**
 * To be implemented by activities to communicate with fragments that requires
 * to change UI
 *
 */
public interface OnManageColorSettingsEventListener extends OnColorSettingsBaseEventListener {

    /**
     *  Show preview listings information on main menu
     */
    void showPreviewListings();

    /**
     * Show preview email listings information on main menu
     */
    void showPreviewEmailListings();

   /**
     *   Show preview main menu information on main menu
     */
    void showPreviewMainMenu();

    /**
     * Clear the picture
     */
    void onClearPicture();

    /**
     * Show the progress bar
     */
    void showProgressBar(boolean message);

    /**
     * Hide the progress bar
     */
    void hideProgressBar();

    /**
     * Show buttons to share instructions via email or QR code.
     *
     * @param show If the buttons should be shown.
     */
    void showShareInstructions(boolean show);

    /**
     * Inform the activity to keep the share instruction button showing
     *
     * @param show If the buttons should be shown.
     * @param body Message content (raw string)
     * @param bodyHtml Message content html (include html tag)
     * @param url Link
     * @param urlTitle Text displayed on link
     * @param footer text footer
     */
    void showShareInstructions(boolean show, String body, String bodyHtml, String url, String urlTitle, String footer);

    /**
     * Set branding color primary preview
     * @param primaryColor the primary color
     */
    void setBrandingColorPrimaryPreview(int primaryColor);

    /**
     * Set branding color variant preview
     * @param variantColor the variant color
     */
    void setBrandingColorVariantPreview(int variantColor);

    /**
     * Set branding color accent preview
     * @param accentColor the accent color
     */
    void setBrandingColorAccentPreview(int accentColor);

    /**
     * Set preset id selected
     * @param presetIdSelected the selected preset id
     */
    void setPresetIdPreview(int presetIdSelected);

    /**
     * Notifies the activity that the picture changed, passing the local file path of the new
     * picture.
     */
    void onPictureChanged(String localPath);

    /**
     * Asks the activity to reset. What is reset is decided by the implementing activity.
     */
    void onReset();

    /**
     * Asks the activity to save the current color settings on the server. Callers do not perform
     * the save themselves.
     */
    void saveColorSettingsOnServer();
}
