/*
 * Draws a small, rounded, semi-dark badge holding a dot in the theme's secondary colour and, if
 * wanted, the unread label in upper case. It draws this only for favourites whose isRead is false.
 * isSmall scales both the dot and the label down for compact lists. A preview shows the unread
 * case.
 */
package com.quanelor.mobile.presentation.ui.listing.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.listing.favorite.Favorite
import com.alsavia.R

/**
 * Marks a favourite listing the user has not read yet: a dot, followed by "Unread" when
 * [showText] is true. Nothing is drawn for a read favourite.
 */
@Composable
fun UnreadBannerView(
    isSmall: Boolean = false,
    modifier: Modifier = Modifier,
    favorite: Favorite,
    showText: Boolean = true,
) {
    // A read favourite emits nothing, so the modifier is not applied at all and the badge takes no
    // space.
    if (!favorite.isRead) {
        // The background comes before the padding, so the rounded dark shape also covers the
        // padding.
        Row(
            modifier = modifier
                .background(colorResource(R.color.black_color_alpha_66), RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot is an empty Spacer filled with a circle: 6 dp in small mode and 8 dp
            // otherwise.
            Spacer(
                modifier = Modifier
                    .size(if (isSmall) 6.dp else 8.dp)
                    .background(MaterialTheme.colors.secondary, CircleShape)
            )
            // The 4 dp gap is added only with the label, so a badge with just a dot has no
            // trailing space.
            if (showText) {
                Spacer(modifier = Modifier.width(4.dp))
                // The label is 10 sp in small mode and 12 sp otherwise, following the same switch
                // as the dot.
                Text(
                    text = stringResource(R.string.common_unread).uppercase(),
                    color = Color.White,
                    fontSize = if (isSmall) 10.sp else 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Preview
@Composable
private fun UnreadBannerViewPreview() {
    // isRead is false because a read favourite would render nothing.
    UnreadBannerView(favorite = Favorite(listingId = "listing_id", isRead = false))
}
