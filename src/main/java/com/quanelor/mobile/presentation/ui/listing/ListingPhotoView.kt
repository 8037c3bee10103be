/*
 * Shows a listing's first photo as a full-width image. It takes the absolute URL of that photo,
 * asks ImageSize for its LARGE variant, and loads it asynchronously with a crossfade, showing the
 * bundled listing placeholder while it loads. When no usable URL results, the placeholder is drawn
 * directly and no request is made. The useSmallListingList flag sets the height (110 dp instead of
 * 200 dp) and switches the content scale from FillWidth to FillBounds, both on the Image and on
 * the async painter.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.quanelor.data.listing.ListingSummary
import com.alsavia.R
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.extensionfunctions.getAbsolute

@Composable
fun ListingPhotoView(
    useSmallListingList: Boolean = false,
    modifier: Modifier = Modifier,
    listing: ListingSummary
) {
    // This is null when the listing has no photos or the first photo has no url, and getAbsolute
    // runs only on a non-null url.
    val absolutePhotoUrl = listing.photos.firstOrNull()?.url?.let {
        it.getAbsolute()
    }
    val imageUrlLarge = ImageSize.getImageUrlForImageSize(absolutePhotoUrl, ImageSize.LARGE)

    Image(
        painter = when {
            // Both a null and an empty result take the static placeholder path, so no image
            // request is built for them.
            imageUrlLarge.isNullOrEmpty() -> {
                imageWithoutUrl()
            }

            else -> {
                // This branch runs only when the URL is non-null and non-empty, which lets it be
                // passed as a plain String.
                imageWithUrl(imageUrlLarge, useSmallListingList)
            }
        },
        contentDescription = listing.photos.firstOrNull()?.description,
        modifier = modifier
            .fillMaxWidth()
            .height(if (useSmallListingList) 110.dp else 200.dp),
        contentScale = if (useSmallListingList) ContentScale.FillBounds else ContentScale.FillWidth
    )
}

/**
 * The placeholder shows until the request finishes. The content scale mirrors the one on the
 * Image, so the loaded picture is fitted the same way in both modes.
 */
@Composable
private fun imageWithUrl(imageUrlLarge: String, useSmallListingList: Boolean) =
    rememberAsyncImagePainter(
        model = ImageRequest
            .Builder(context = LocalContext.current)
            .data(imageUrlLarge)
            .crossfade(true)
            .build(),
        placeholder = rememberAsyncImagePainter(model = R.drawable.common_photo_placeholder_listing),
        contentScale = if (useSmallListingList) ContentScale.FillBounds else ContentScale.FillWidth
    )

@Composable
private fun imageWithoutUrl() = painterResource(
    id = R.drawable.common_photo_placeholder_listing
)

@Preview(showBackground = true)
@Composable
private fun ListingPhotoViewPreview() {
    ListingPhotoView(listing = ListingSummary())
}
