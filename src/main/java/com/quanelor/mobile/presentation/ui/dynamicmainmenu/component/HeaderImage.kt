/*
 * Builds the main-menu header banner row for the agent and consumer apps. Each header composable
 * sizes a full-width, centered Row to a fraction of the screen height in dp and places one banner
 * inside it. The agent header always shows a bundled drawable. The consumer header first calls
 * initialize on its view model, then collects bannerImageUrl as state. It loads that URL through
 * Coil when it is not blank and falls back to the bundled client drawable otherwise.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.quanelor.data.common.Url
import com.quanelor.presentation.ui.menu.HeaderImageViewModel
import com.alsavia.R
import org.koin.androidx.compose.getViewModel

/**
 * Header image for the agent app main menu.
 *
 * Displays the bundled agent banner.
 */
@Composable
fun AgentAppHeaderImage() {
    val configuration = LocalConfiguration.current
    // With a screen 800dp tall, the row below is 800 × 0.14 = 112dp high.
    val notificationScreenHeight = configuration.screenHeightDp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(notificationScreenHeight.dp * 0.14f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AgentAppLocalBanner()
    }
}

/**
 * Header image for the consumer app main menu.
 *
 * Displays a branded banner when a banner URL is available, falling back
 * to a bundled local asset (`mainmenu_header_homescreen_client`) otherwise.
 */
@Composable
fun ConsumerAppHeaderImage(headerImageViewModel: HeaderImageViewModel = getViewModel()) {
    val configuration = LocalConfiguration.current
    // The consumer row uses 0.15 of the screen height, so an 800dp screen gives a 120dp row,
    // slightly taller than the agent row.
    val notificationScreenHeight = configuration.screenHeightDp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(notificationScreenHeight.dp * 0.15f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This call sits in the composable body, so it runs on the first composition and again on
        // every recomposition of this Row content, always before the URL state is read.
        headerImageViewModel.initialize()
        // collectAsState subscribes to the view model's flow, so each new URL value recomposes
        // this block and can swap between the remote and bundled banners.
        val bannerUrl = headerImageViewModel.bannerImageUrl.collectAsState().value
        if (bannerUrl.isNotBlank) {
            BrandedBanner(bannerUrl)
        } else {
            ConsumerAppLocalBanner()
        }
    }
}

/**
 * Passes the Url's raw value string to Coil and gives no loading or error slot. The styling
 * matches ConsumerAppLocalBanner, so the remote banner and its fallback take the same space.
 */
@Composable
fun BrandedBanner(url: Url) {
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(url.value)
        .build()
    // Padding sits outside defaultMinSize, so the image asks for at least 250dp plus 110dp of side
    // padding, and the rounded clip applies only to the image area.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = ImageLoaders.getImageLoader(context),
        modifier = Modifier
            .padding(
                start = 55.dp,
                end = 55.dp,
            )
            .defaultMinSize(minWidth = 250.dp)
            .clip(RoundedCornerShape(5.dp)),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Uses 50dp side padding instead of the consumer banners' 55dp and is otherwise styled
 * identically.
 */
@Composable
fun AgentAppLocalBanner() {
    Image(
        painter = painterResource(id = R.drawable.mainmenu_header_homescreen_agent),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = 50.dp,
                end = 50.dp,
            )
            .defaultMinSize(minWidth = 250.dp)
            .clip(RoundedCornerShape(5.dp)),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
fun ConsumerAppLocalBanner() {
    Image(
        painter = painterResource(id = R.drawable.mainmenu_header_homescreen_client),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = 55.dp,
                end = 55.dp,
            )
            .defaultMinSize(minWidth = 250.dp)
            .clip(RoundedCornerShape(5.dp)),
        contentScale = ContentScale.FillWidth,
    )
}
