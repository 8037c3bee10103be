/*
 * Shows a preview of the client main menu in branding colors: a fragment hosts a Compose tree that
 * draws a header image above a two-column grid of menu tiles. Colors and an optional header image
 * path come from the fragment arguments, with the branding provider as fallback. They go to the
 * toolbar, to the view model's load call and to the Compose theme. The composable watches the view
 * model's loading and menus state, showing a spinner while loading and the preview once a main
 * menu exists. Tile sizes come from the grid's own measured size, which is fed back through
 * Compose state.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.Menus
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.ButtonText
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.TileBackground
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.TileIcon
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.tilePadding
import com.alsavia.ui.common.extensionfunctions.pxToDp
import com.alsavia.ui.utils.FileUtil

class BrandedClientMenuPreviewFragment : Fragment() {
    private val brandingColorProvider: BrandingColorProvider by inject()
    private val previewViewModel: BrandedClientMenuPreviewViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            // Both flows are collected as Compose state, so each emission recomposes this block;
            // when loading is false and the main menu is empty, neither branch matches and nothing
            // is drawn.
            val loading by previewViewModel.loading.collectAsState()
            val menus by previewViewModel.menus.collectAsState()

            when {
                loading -> {
                    Box(contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                menus.mainMenu.isNotEmpty() -> {
                    // The Int is read as unsigned before hex formatting, so an opaque color such
                    // as 0xFF336699, which is negative as an Int, becomes "ff336699" and not a
                    // string with a minus sign; toString(16) adds no leading zeros, so 0x00FF0000
                    // gives "ff0000".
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

        // Loading starts once the view exists, with the same argument-or-provider colors used for
        // drawing plus the variant color, which only this call receives.
        previewViewModel.load(
            primaryColor = Color(getBrandingColorPrimary().toUInt().toString(16)),
            accentColor = Color(getBrandingColorAccent().toUInt().toString(16)),
            variantColor = Color(getBrandingColorVariant().toUInt().toString(16))
        )
    }

    fun initToolbar() {
        // getBaseAppCompatActivity may return null, and then the status bar and toolbar coloring
        // is skipped while the title is still set. The status bar gets a darker shade of the
        // primary color and the toolbar gets the primary color itself.
        UIUtil.getBaseAppCompatActivity(requireActivity())?.changeStatusBarColor(
            ColorUtil.getDarkerColor(getBrandingColorPrimary()))
        val actionBarToolbar = UIUtil.getBaseAppCompatActivity(requireActivity())?.toolbar
        UIUtil.setActionBarTitle(requireActivity(), getString(com.alsavia.R.string.branding_preview))
        actionBarToolbar?.setBackgroundColor(getBrandingColorPrimary())
    }


    /**
     * Bundle.getInt returns 0 for a missing key, so the provider is consulted only when arguments
     * is null. The same applies to the primary getter; the variant getter also uses the provider
     * when its key is missing.
     */
    private fun getBrandingColorAccent(): Int {
        return arguments?.getInt(PREVIEW_ACCENT_COLOR) ?: brandingColorProvider.getAccentColor()
    }

    private fun getBrandingColorPrimary(): Int {
        return arguments?.getInt(PREVIEW_PRIMARY_COLOR) ?: brandingColorProvider.getPrimaryColor()
    }

    private fun getBrandingColorVariant(): Int {
        return arguments?.takeIf { it.containsKey(PREVIEW_VARIANT_COLOR) }?.getInt(PREVIEW_VARIANT_COLOR)
            ?: brandingColorProvider.getVariantColor()
    }

    /**
     * Null when there are no arguments or no such key; newInstance may also store null here.
     */
    private fun getHeaderImageLocalPath(): String? {
        return arguments?.getString(PREVIEW_HEADER_IMAGE_LOCAL_PATH)
    }

    companion object {
        /**
         * newInstance and the getters above share these keys, so a renamed key must change on both
         * sides.
         */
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
            // built this way takes the variant color from the branding provider.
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

/**
 * lightColors overrides only primary and secondary, so every other theme color keeps its
 * lightColors default. AnimatedVisibility is passed a constant true, so its content is always
 * shown.
 */
@Composable
fun ClientMenuPreview(
    menus: Menus,
    primaryColor: Color,
    accentColor: Color,
    headerImageLocalPath: String?
) {
    androidx.compose.animation.AnimatedVisibility(visible = true) {
        MaterialTheme(
            colors = lightColors(
                primary = primaryColor.toComposeColor(),
                secondary = accentColor.toComposeColor()
            )
        ) {
            ClientMenuPreviewContent(menus, headerImageLocalPath)
        }
    }
}

@Composable
private fun ClientMenuPreviewContent(menus: Menus, headerImageLocalPath: String?) {
    Column(modifier = Modifier.fillMaxSize()) {
        PreviewCompanyLogo(headerImageLocalPath)
        // Without a first main menu the grid gets an empty list and draws no tiles, while the
        // header row still takes its height.
        ButtonGridPreview(menus.firstMainMenu?.menuItems ?: listOf())
    }
}

@Composable
internal fun ButtonGridPreview(menuItems: List<MenuItem>) {
    // Holds the grid's measured size in pixels. It starts at zero. Once onGloballyPositioned
    // writes the real size, the state change recomposes the grid with actual dimensions.
    var tileBoxContentSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Scrolling is off, and the tile sizes below come from this grid's own measured box.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                tileBoxContentSize = coordinates.size
            },
        contentPadding = PaddingValues(tilePadding),
        verticalItemSpacing = tilePadding,
        horizontalArrangement = Arrangement.spacedBy(tilePadding),
        userScrollEnabled = false,
    ) {
        // The pixel size goes through pxToDp and is wrapped in Dp so it can be combined with
        // tilePadding in Dp arithmetic.
        val heightValue = Dp(tileBoxContentSize.height.toFloat().pxToDp)
        val widthValue = Dp(tileBoxContentSize.width.toFloat().pxToDp)

        // Height depends on the item count and, for three items, on position. With a 600.dp grid
        // height and 8.dp padding, one item gets 592, two get 292 each, three give the first 300
        // and the others 292, and four or more get 292 each.
        items(items = menuItems) { item ->

            val tileHeight = when (menuItems.size) {
                1 -> {
                    heightValue - tilePadding
                }

                2 -> {
                    // (Total Height - Total Spaces) / Total rows
                    (heightValue - (tilePadding * 2)) / 2
                }

                3 -> {
                    // indexOf compares by equality and returns the first match, so only an item
                    // equal to the first list entry gets the taller half-height tile.
                    if (menuItems.indexOf(item) == 0) {
                        heightValue / 2
                    } else {
                        (heightValue / 2) - tilePadding
                    }
                }

                else -> {
                    (heightValue / 2) - tilePadding
                }
            }

            // With more than one item, each tile gets half the width less one padding, so a 400.dp
            // width with 8.dp padding gives 192.dp; a lone tile gets the full width less two
            // paddings, 384.dp.
            val tileWith = if (menuItems.size > 1) {
                (widthValue / 2) - tilePadding
            } else {
                widthValue - (tilePadding * 2)
            }

            PreviewTile(item, tileHeight, tileWith)
        }
    }
}

@Composable
private fun PreviewTile(
    item: MenuItem,
    tileHeight: Dp,
    tileWith: Dp
) {
    // The Card's size comes only from the values computed by ButtonGridPreview, and its background
    // is the theme background.
    Card(
        modifier = Modifier
            .size(width = tileWith, height = tileHeight)
            .background(MaterialTheme.colors.background),
        shape = RoundedCornerShape(10.dp),
        elevation = 2.dp
    ) {
        // Card content is placed in a Box, so these parts are layered in call order: background
        // first, then the text, then the icon on top.
        TileBackground(menuItem = item)
        ButtonText(menuItem = item)
        TileIcon(menuItem = item)
    }
}

@Composable
private fun HeaderContent(headerImageLocalPath: String?) {
}

@Composable
internal fun PreviewCompanyLogo(headerImageLocalPath: String?) {
    // The row keeps its 160.dp height even when no image is drawn, so the grid below starts at the
    // same place with or without a header image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank path leaves the row empty. Otherwise FileUtil.loadImageFromFile's result
        // is handed to Coil's rememberAsyncImagePainter, which loads it asynchronously.
        headerImageLocalPath?.let { path ->
            if (path.isNotBlank()) {
                val painter = rememberAsyncImagePainter(FileUtil.loadImageFromFile(path))
                // FillWidth scales the image to the width left between the 55.dp side paddings,
                // keeping its aspect ratio, and defaultMinSize asks for at least 250.dp of width.
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = 55.dp,
                            end = 55.dp
                        )
                        .defaultMinSize(minWidth = 250.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.FillWidth
                )

            }
        }
    }
}
