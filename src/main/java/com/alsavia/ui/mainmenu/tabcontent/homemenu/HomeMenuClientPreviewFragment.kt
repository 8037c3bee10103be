/*
 * Branding preview of the client home menu. The primary and accent colors and an optional local
 * header image path come in through newInstance as fragment arguments. They override the values
 * the client menu would otherwise take from BrandingColorProvider. initToolbar paints the status
 * bar and toolbar with the preview primary color, and menu taps and InstaView are no-ops, so the
 * preview cannot navigate.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.os.Bundle

import com.google.android.material.appbar.MaterialToolbar
import com.alsavia.R
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil

import org.koin.android.ext.android.get

class HomeMenuClientPreviewFragment : HomeMenuClientFragment() {

    /**
     * The provider is used only when arguments is null. When a bundle is present, getInt returns 0
     * for a missing key, and newInstance always sets both colors.
     */
    override val brandingColorAccent: Int
        get() = // The preview color passed in the arguments overrides the branding color
            arguments?.getInt(PREVIEW_ACCENT_COLOR)
                ?: get<BrandingColorProvider>().getAccentColor()

    val brandingColorPrimary: Int
        get() = // The preview color passed in the arguments overrides the branding color
            arguments?.getInt(PREVIEW_PRIMARY_COLOR)
                ?: get<BrandingColorProvider>().getPrimaryColor()

    override val headerImageLocalPath: String?
        get() = arguments?.getString(PREVIEW_HEADER_IMAGE_LOCAL_PATH)

    override fun initToolbar() {
        // The status bar gets a darker shade of the primary color than the toolbar.
        UIUtil.getBaseAppCompatActivity(requireActivity()).changeStatusBarColor(ColorUtil.getDarkerColor(brandingColorPrimary))
        // Relies on the host activity exposing a toolbar; the !! throws if it is null.
        val toolbar: MaterialToolbar = UIUtil.getBaseAppCompatActivity(requireActivity()).toolbar!!
        UIUtil.setActionBarTitle(requireActivity(), getString(R.string.branding_preview))
        toolbar.setBackgroundColor(brandingColorPrimary)
    }

    /**
     * Fixed to true regardless of the actual user, as is the linked-to-agent flag below.
     */
    override fun isFullBranded(): Boolean {
        return true
    }

    override fun isLinkedToAgentApp(): Boolean {
        return true
    }

    /**
     * Empty, so tapping a menu item in the preview does nothing.
     */
    override fun onMenuItemSelected(key: HomeMenuItemKey) {}

    override fun startInstaView() {}

    companion object {
        private const val PREVIEW_PRIMARY_COLOR = "preview_primary_color"
        private const val PREVIEW_ACCENT_COLOR = "preview_accent_color"
        private const val PREVIEW_HEADER_IMAGE_LOCAL_PATH = "preview_header_image_local_path"

        /**
         * The values go into the arguments Bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(previewPrimaryColor: Int, previewAccentColor: Int, previewHeaderImageLocalPath: String?): HomeMenuClientPreviewFragment {
            return HomeMenuClientPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(PREVIEW_PRIMARY_COLOR, previewPrimaryColor)
                    putInt(PREVIEW_ACCENT_COLOR, previewAccentColor)
                    putString(PREVIEW_HEADER_IMAGE_LOCAL_PATH, previewHeaderImageLocalPath)
                }
            }
        }
    }
}
