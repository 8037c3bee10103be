/*
 * Renders a listing's price row in Compose: the current price in bold currency text, then an info
 * label, and, only when a nonzero change percentage is passed, the struck-through previous price,
 * the unsigned percentage and a tinted arrow icon. Whether the change is a drop or an increase
 * comes only from the percentage's sign; price and previousPrice are never compared, and the
 * percentage is not computed here. Three previews cover the no-change, increase and drop cases.
 */
package com.quanelor.mobile.presentation.ui.listing.price

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.toCurrencyString

import java.text.DecimalFormat
import kotlin.math.abs

@Composable
fun ListingPriceView(
    price: Double, info: String, previousPrice: Double = 0.0, priceChangePercentage: Double = 0.0
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both prices are formatted with the current Compose locale's language code, and
        // alignByBaseline keeps the 24sp price and the 14sp labels on one baseline.
        CLText(
            text = price.toCurrencyString(language = Locale.current.language),
            modifier = Modifier.alignByBaseline(),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        CLText(
            text = info,
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 5.dp),
            fontSize = 14.sp
        )

        // An exact 0.0, which is also the default, hides the previous price, the percentage and
        // the icon, even when previousPrice is set.
        if (priceChangePercentage != 0.0) {
            val isPriceDrop = (priceChangePercentage < 0)
            // A price drop is shown in green, an increase in red.
            val increaseOrDecrease = when (isPriceDrop) {
                true -> R.color.green
                false -> R.color.red
            }
            val color = colorResource(id = increaseOrDecrease)
            // previousPrice is not checked, so a nonzero percentage with the default 0.0 shows a
            // struck-through zero amount.
            val cross = previousPrice.toCurrencyString(language = Locale.current.language)

            CLText(
                text = cross,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 5.dp),
                color = colorResource(id = R.color.dark_gray),
                fontSize = 14.sp,
                style = TextStyle(
                    textDecoration = TextDecoration.LineThrough,
                )
            )

            // The sign is dropped because the color and icon already show the direction, and "0.#"
            // keeps at most one decimal, so -6.0 shows "6%" and 6.34 shows "6.3%".
            CLText(
                text = "${DecimalFormat("0.#").format(abs(priceChangePercentage))}%",
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 8.dp),
                color = color,
                fontSize = 14.sp
            )

            // An image has no text baseline, so it is aligned to the row's bottom instead, and it
            // is tinted with the same color as the percentage.
            Image(
                modifier = Modifier.align(Alignment.Bottom),
                painter = when(isPriceDrop) {
                    true -> painterResource(id = R.drawable.ic_listing_price_drop)
                    false -> painterResource(id = R.drawable.ic_listing_price_increase)
                },
                contentDescription = "",
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}


@Preview
@Composable
private fun ListingPriceViewPreview() {
    // With a 0.0 percentage, only the price and the info label appear.
    ListingPriceView(
        price = 500000.0,
        info = "+tps / tvq",
        previousPrice = 0.0,
        priceChangePercentage = 0.0
    )
}

@Preview
@Composable
private fun ListingPriceIncreaseViewPreview() {
    ListingPriceView(
        price = 500000.0,
        info = "+tps / tvq",
        previousPrice = 425000.0,
        priceChangePercentage = 6.0
    )
}

@Preview
@Composable
private fun ListingPriceDropViewPreview() {
    ListingPriceView(
        price = 425000.0,
        info = "+tps / tvq",
        previousPrice = 500000.0,
        priceChangePercentage = -6.0
    )
}
