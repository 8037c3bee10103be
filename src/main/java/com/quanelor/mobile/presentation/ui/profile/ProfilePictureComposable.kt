/*
 * Shows a circular profile picture loaded from pictureUrl. A bitmap of the initials on the
 * branding accent color is shown while the image loads and if loading fails. Both the size and the
 * opacity follow toolbarStateProgress, so the picture shrinks and fades as the progress falls
 * toward 0.
 */
package com.quanelor.mobile.presentation.ui.profile

import android.graphics.drawable.BitmapDrawable
import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.ImageLoaders
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.utils.BitmapUtil
import org.koin.java.KoinJavaComponent

/**
 * Diameters are in dp: 94 applies at progress 1 and 24 at progress 0.
 */
private const val INITIAL_PICTURE_DIAMETER = 94
private const val FINAL_PICTURE_DIAMETER = 24
/**
 * This padding goes to the initials bitmap and is converted to pixels like the diameters.
 */
private const val PICTURE_PADDING = 22

@Composable
fun ProfilePictureComposable(
    pictureUrl: String,
    initials: String,
    toolbarStateProgress: Float = 1f
) {

    // This is linear interpolation: progress 1 gives 94dp, 0 gives 24dp, and 0.5 gives 24 + 70 ×
    // 0.5 = 59dp. Progress outside 0..1 is not clamped.
    val pictureDiameter = (FINAL_PICTURE_DIAMETER + (INITIAL_PICTURE_DIAMETER - FINAL_PICTURE_DIAMETER) * toolbarStateProgress).dp

    // inject returns a lazy holder, and the provider is resolved when .value is read below for the
    // accent color.
    val brandingColorProvider = KoinJavaComponent.inject<BrandingColorProvider>(BrandingColorProvider::class.java)

    // Default picture
    val bitmap = BitmapUtil.textAsBitmap(
        initials,
        Color.White.toArgb(),
        brandingColorProvider.value.accentColor,
        INITIAL_PICTURE_DIAMETER.dp.dpToPx,
        INITIAL_PICTURE_DIAMETER.dp.dpToPx,
        PICTURE_PADDING.dp.dpToPx
    )
    // The same drawable serves as both placeholder and error image, so the initials stay visible
    // on a failed load.
    val bitmapDrawable = BitmapDrawable(Resources.getSystem(), bitmap)

    val context = LocalContext.current

    // Modifier order matters here: size is applied first, then alpha (transparent at 0), then the
    // circular clip, and finally the 2dp white border on that circle.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(pictureUrl)
            .placeholder(bitmapDrawable)
            .error(bitmapDrawable)
            .build(),
        imageLoader = ImageLoaders.getImageLoader(context),
        modifier = Modifier
            .size(pictureDiameter)
            .alpha(toolbarStateProgress)
            .clip(CircleShape)
            .border(2.dp, Color.White, CircleShape),
        contentScale = ContentScale.Crop,
        contentDescription = null
    )
}
