/*
 * Shows the screen that follows a successful listing creation: a two-line congratulation header,
 * the listing's first photo with its address laid over it, and a button that opens the listing.
 * ListingCreatedPanel reads its title and button texts from the view model's viewState and passes
 * the NewListingData photo and address down to the private composables. A button tap calls
 * model.openListing(), and the panel then waits for the resulting ListingSummary on
 * model.onOpenListing before handing it to the caller's onOpenListing callback.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.data.photo.PhotoData
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.data.photo.Photos
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.button.AccentColorButton
import com.quanelor.presentation.ui.createlisting.CreateListingListingCreatedViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

@Composable
fun ListingCreatedPanel(
    model: CreateListingListingCreatedViewModel = getViewModel(),
    listingData: NewListingData,
    onOpenListing: (ListingSummary) -> Unit
) {
    // Reading collectAsState().value here makes the panel recompose whenever the view model emits
    // a new state, so the titles and button text follow it.
    val viewState = model.viewState.collectAsState().value
    // The key is a constant string, so the collector starts once when the panel enters composition
    // and keeps running across recompositions. It is cancelled only when the panel leaves
    // composition.
    LaunchedEffect(key1 = "collectListingSummary") {
        // collectLatest cancels the handler for an earlier summary if a newer one arrives. The
        // callback is synchronous, so each summary is normally forwarded in full.
        model.onOpenListing.collectLatest { onOpenListing(it) }
    }

    // The Box stacks its children. The Column fills the whole area, and the button is aligned to
    // the bottom, so it sits on top of the Column's lower part.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CongratulationHeader(viewState.titleFirstPart, viewState.titleLastPart)

            // Only index 0 is read, so the photo list must hold at least one entry or indexing
            // throws. Any other photos are not shown on this screen.
            SelectedPhotoView(listingData.photos.values[0], listingData.address)
        }

        AccentColorButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 60.dp)
                .align(Alignment.BottomCenter),
            text = viewState.openListingButton,
            onClick = { model.openListing() }
        )
    }
}

@Composable
private fun CongratulationHeader(titleFirstPart : String, titleLastPart: String) {
    // The header is centred horizontally. The 40.dp bottom padding separates it from the photo
    // below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first part is larger (30.sp) and uses the theme's secondary colour. The second part
        // is 24.sp in the default CLText colour.
        CLText(
            text = titleFirstPart,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.secondary
        )

        CLText(
            text = titleLastPart,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun SelectedPhotoView(photoData: PhotoData, address: AddressString) {
    // The picture must be valid Base64. Base64.decode throws IllegalArgumentException on malformed
    // input. The image is decoded again on every recomposition because nothing caches it.
    val decodedBytes = Base64.decode(photoData.picture.data, Base64.DEFAULT)
    // decodeByteArray returns null if the bytes are not a decodable image. The non-null assertion
    // below then throws.
    val listingBackground = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .drawWithCache {
                    // Darkening gradient over the lower two thirds of the photo
                    val gradient = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.75f)),
                        startY = size.height / 3,
                        endY = size.height
                    )
                    onDrawWithContent {
                        drawContent()
                        // The content is drawn first, and the gradient is multiplied over it, so
                        // the photo is darkened toward the bottom. This keeps the white address
                        // text readable.
                        drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                    }
                },
            bitmap = listingBackground!!.asImageBitmap(),
            contentScale = ContentScale.Crop,
            contentDescription = ""
        )

        // Aligned bottom-start and limited to 75% of the width, the address sits over the darkest
        // part of the gradient.
        CLText(
            text = address.fullAddress,
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .align(Alignment.BottomStart)
                .padding(12.dp),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun ListingCreatedPanelPreview() {
    // The sample listing has four photos that share one encoded picture and differ only in their
    // feature labels. The panel shows only the first one.
    ListingCreatedPanel(onOpenListing = {}, listingData = NewListingData(address = AddressString("123 Sample Lane, Exampleville, 00000"),
                                                                         descriptionData = ListingDescriptionData(),
                                                                         photos = Photos(listOf(PhotoData(picture = PhotoBase64("iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAAHElEQVQI12P4//8/w38GIAXDIBKE0DHxgljNBAAO9TXL0Y4OHwAAAABJRU5ErkJggg=="),
                                                                                                         analytics = PhotoAnalytics(features = PhotoFeatures(featureList = listOf("House Facade feature")))),
                                                                                            PhotoData(picture = PhotoBase64("iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAAHElEQVQI12P4//8/w38GIAXDIBKE0DHxgljNBAAO9TXL0Y4OHwAAAABJRU5ErkJggg=="),
                                                                                                      analytics = PhotoAnalytics(features = PhotoFeatures(featureList = listOf("Kitchen feature")))),
                                                                                            PhotoData(picture = PhotoBase64("iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAAHElEQVQI12P4//8/w38GIAXDIBKE0DHxgljNBAAO9TXL0Y4OHwAAAABJRU5ErkJggg=="),
                                                                                                      analytics = PhotoAnalytics(features = PhotoFeatures(featureList = listOf("Living Room feature")))),
                                                                                            PhotoData(picture = PhotoBase64("iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAAHElEQVQI12P4//8/w38GIAXDIBKE0DHxgljNBAAO9TXL0Y4OHwAAAABJRU5ErkJggg=="),
                                                                                                      analytics = PhotoAnalytics(features = PhotoFeatures(featureList = listOf("Bathroom feature"))))))))
}
