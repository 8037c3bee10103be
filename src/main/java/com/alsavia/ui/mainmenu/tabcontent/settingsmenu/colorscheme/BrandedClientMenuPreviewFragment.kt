package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.quanelor.data.common.Color
import com.quanelor.presentation.ui.menu.BrandedClientMenuPreviewViewModel
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandedClientMenuPreviewFragment : Fragment() {
    private val brandingColorProvider: BrandingColorProvider by inject()
    private val previewViewModel: BrandedClientMenuPreviewViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            val loading by previewViewModel.loading.collectAsState()
            val menus by previewViewModel.menus.collectAsState()

            // Loading wins over content. When loading has finished and mainMenu is empty, nothing
            // is drawn.
            when {
                loading -> {
                    Box(contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                menus.mainMenu.isNotEmpty() -> {
                    // toUInt() makes the ARGB int print as unsigned hex, so opaque black
                    // (-16777216) becomes "ff000000" rather than "-1000000". Leading zero digits
                    // are dropped.
                    val accentColor = Color(getBrandingColorAccent().toUInt().toString(16))
                    val primaryColor = Color(getBrandingColorPrimary().toUInt().toString(16))

                    ClientMenuPreview(
                        menus = menus,
                        primaryColor = primaryColor,
                        accentColor = accentColor,
                        headerImageLocalPath = getHeaderImageLocalPath(),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        // The colors sent to the view model come from the same arguments-or-provider lookup used
        // for drawing, so the preview matches what load() receives.
        previewViewModel.load(
            primaryColor = Color(getBrandingColorPrimary().toUInt().toString(16)),
            accentColor = Color(getBrandingColorAccent().toUInt().toString(16)),
            variantColor = Color(getBrandingColorVariant().toUInt().toString(16))
        )
    }

    fun initToolbar() {
        // The status bar uses a darker shade of the primary color, and the toolbar uses the
        // primary color itself.
        UIUtil.getBaseAppCompatActivity(requireActivity()).changeStatusBarColor(
            ColorUtil.getDarkerColor(getBrandingColorPrimary()))
        val actionBarToolbar = UIUtil.getBaseAppCompatActivity(requireActivity()).toolbar
        UIUtil.setActionBarTitle(requireActivity(), getString(com.alsavia.R.string.branding_preview))
        actionBarToolbar?.setBackgroundColor(getBrandingColorPrimary())
    }


    /**
     * Bundle.getInt returns 0 for a missing key, so the provider is consulted only when arguments
     * is null. The same applies to the primary and variant getters.
     */
    private fun getBrandingColorAccent(): Int {
        return arguments?.getInt(PREVIEW_ACCENT_COLOR) ?: brandingColorProvider.getAccentColor()
    }

    private fun getBrandingColorPrimary(): Int {
        return arguments?.getInt(PREVIEW_PRIMARY_COLOR) ?: brandingColorProvider.getPrimaryColor()
    }

    private fun getBrandingColorVariant(): Int {
        return arguments?.getInt(PREVIEW_VARIANT_COLOR) ?: brandingColorProvider.getVariantColor()
    }

    private fun getHeaderImageLocalPath(): String? {
        return arguments?.getString(PREVIEW_HEADER_IMAGE_LOCAL_PATH)
    }

    companion object {
        private const val PREVIEW_ACCENT_COLOR = "preview_accent_color"
        private const val PREVIEW_PRIMARY_COLOR = "preview_primary_color"
        private const val PREVIEW_VARIANT_COLOR = "preview_variant_color"
        private const val PREVIEW_HEADER_IMAGE_LOCAL_PATH = "preview_header_image_local_path"

        @JvmStatic
        fun newInstance(
            previewPrimaryColor: Int,
            previewAccentColor: Int,
            previewHeaderImageLocalPath: String?
        ): BrandedClientMenuPreviewFragment {
            // Only the primary color, accent color and header path are stored here. A fragment
            // built this way reads 0 for the variant color.
            return BrandedClientMenuPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(PREVIEW_PRIMARY_COLOR, previewPrimaryColor)
                    putInt(PREVIEW_ACCENT_COLOR, previewAccentColor)
                    putString(PREVIEW_HEADER_IMAGE_LOCAL_PATH, previewHeaderImageLocalPath)
                }
            }
        }
    }
}
