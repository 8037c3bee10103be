/*
 * Draws an origin banner for a favorited listing: the favorite's origin text on a translucent
 * black background. When the banner should be hidden it draws nothing. A private extension decides
 * visibility, and a preview renders one visible case.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R
import kotlinx.datetime.LocalDateTime

@Composable
fun FavoriteBannerView(
    modifier: Modifier = Modifier,
    favorite: Favorite,
    isAvailable: Boolean,
) {
    // When hidden, the composable emits no layout at all, so it takes no space in the parent.
    if (favorite.isFavoriteBannerVisible(isAvailable)) {
        BannerView(
            useSmallListingList = false,
            modifier = modifier,
            text = favorite.origin,
            color = colorResource(R.color.black_color_alpha_66),
        )
    }
}

private fun Favorite.isFavoriteBannerVisible(isAvailable: Boolean): Boolean {
    // Both conditions must hold. For example, an origin made only of spaces with isAvailable true
    // still hides the banner.
    return isAvailable && this.origin.isNotBlank()
}

@Preview
@Composable
private fun OriginBannerViewProspectsMatchPreview() {
    FavoriteBannerView(
        favorite = Favorite(
            listingId = "listing_id",
            statusType = FavoriteStatusType.FAVORITE,
            creationDate = LocalDateTime(2022, 1, 1, 1, 1),
            origin = "Origin",
            isRead = true
        ),
        isAvailable = true,
    )
}
