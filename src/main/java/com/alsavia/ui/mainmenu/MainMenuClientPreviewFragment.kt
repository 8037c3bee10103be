/*
 * Previews the client main menu with caller-chosen primary and accent colors and header image,
 * carried in the fragment arguments. It forces full branding and agent linking, so the bar lists
 * the my-agent and messages tabs. Only the home tab gets content: a preview home fragment built
 * from those same arguments. The status bar is tinted from the primary color on every resume.
 */
package com.alsavia.ui.mainmenu

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.mainmenu.MainMenuTabKey.MAIN_MENU
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuClientPreviewFragment
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.get

class MainMenuClientPreviewFragment : MainMenuClientFragment() {

    companion object {
        private const val PREVIEW_PRIMARY_COLOR = "preview_primary_color"
        private const val PREVIEW_ACCENT_COLOR = "preview_accent_color"
        private const val PREVIEW_HEADER_IMAGE_LOCAL_PATH = "preview_header_image_local_path"

        @JvmStatic
        fun newInstance(previewPrimaryColor: Int, previewAccentColor: Int, previewHeaderImageLocalPath: String?): MainMenuClientPreviewFragment = MainMenuClientPreviewFragment().apply {
            arguments = Bundle().apply {
                putInt(PREVIEW_PRIMARY_COLOR, previewPrimaryColor)
                putInt(PREVIEW_ACCENT_COLOR, previewAccentColor)
                putString(PREVIEW_HEADER_IMAGE_LOCAL_PATH, previewHeaderImageLocalPath)
            }
        }
    }

    /**
     * Falls back to the Koin-provided branding color only when there is no arguments bundle at
     * all. A bundle that lacks the key makes getInt return 0.
     */
    private fun getBrandingColorPrimary(): Int = when {
        arguments != null -> arguments!!.getInt(PREVIEW_PRIMARY_COLOR)
        else -> get<BrandingColorProvider>().primaryColor
    }

    override val brandingColorAccent: Int get() = when {
        arguments != null -> arguments!!.getInt(PREVIEW_ACCENT_COLOR)
        else -> get<BrandingColorProvider>().accentColor
    }

    private fun getHeaderImageLocalPath(): String? = arguments?.getString(PREVIEW_HEADER_IMAGE_LOCAL_PATH)

    override fun setupToolbarBackArrow() {
        UIUtil.getBaseAppCompatActivity(requireActivity()).apply {
            initToolbar(true)
        }
    }

    /**
     * Every tab except home returns null, so the other listed tabs have no content in the preview.
     */
    override fun getTabContent(tabKey: MainMenuTabKey): Fragment? = when (tabKey) {
        MAIN_MENU -> HomeMenuClientPreviewFragment.newInstance(getBrandingColorPrimary(), brandingColorAccent, getHeaderImageLocalPath())
        else -> null
    }

    /***********/
    /* Overrides */
    /***********/

    override fun onResume() {
        super.onResume()

        // Reapplying the tint on each resume restores it whenever this fragment returns to the
        // foreground.
        setupStatusBarColor()
    }

    /**
     * The cast throws ClassCastException unless the host activity is a BaseAppCompatActivity. The
     * tint is ColorUtil's darker shade of the preview primary color.
     */
    private fun setupStatusBarColor() {
        (requireActivity() as BaseAppCompatActivity).changeStatusBarColor(ColorUtil.getDarkerColor(getBrandingColorPrimary()))
    }

    override fun isFullBranded(): Boolean = true

    override fun isLinkedToAgentApp(): Boolean = true
}
