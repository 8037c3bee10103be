package com.quanelor.mobile.presentation.ui.listing.banner.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A coloured label drawn over a listing photo (status, open house, new listing...). In the small
 * listing list it is flat on its left side, as it sits against the photo's left edge.
 */
@Composable
fun BannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    val cornerRadius = 4.dp
    val shape = if (useSmallListingList) {
        RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
    } else {
        RoundedCornerShape(cornerRadius)
    }
    Text(
        text = text,
        modifier = modifier
            .background(color = color, shape = shape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = if (useSmallListingList) 10.sp else 12.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Preview
@Composable
private fun BannerViewPreview() {
    BannerView(useSmallListingList = false, text = "ACTIVE", color = Color(0xFF0000FF))
}
