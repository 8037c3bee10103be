/*
 * Shows a listing's price change: a struck-through previous price and a colored percentage with a
 * drop or increase icon. Both adapters hide their view for a null listing, or when
 * isPriceChangeBindingRequired fails. Otherwise they use the first AskingPrice in askingPrices.
 * With no such entry, the view's visibility is left unchanged.
 */
package com.alsavia.ui.common.bindingadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.alsavia.R
import com.alsavia.ui.common.component.ObliqueStrikeTextView
import com.alsavia.ui.utils.UIUtil

import java.math.BigDecimal
import java.math.RoundingMode

import org.koin.java.KoinJavaComponent.inject

@BindingAdapter(value = ["previousPrice"], requireAll = false)
fun previousPrice(previousPriceTextView: ObliqueStrikeTextView, listing: ListingSummary?) {
    if (listing == null) {
        previousPriceTextView.visibility = View.GONE
        return
    }
    if (!isPriceChangeBindingRequired(listing)) {
        previousPriceTextView.visibility = View.GONE
        return
    }
    // Only the first AskingPrice entry is used; other ListingPrice subtypes are skipped.
    listing.askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()?.also {
        val formattedPreviousPrice =
            UIUtil.formatCurrencyDecimal(BigDecimal(it.previousPrice))
        previousPriceTextView.setTextViewValue(formattedPreviousPrice)
        previousPriceTextView.visibility = View.VISIBLE
    }
}

@BindingAdapter(value = ["priceChangeInfo"], requireAll = false)
fun priceChangeInfo(
    textView: TextView,
    listing: ListingSummary?
) {

    if (listing == null) {
        textView.visibility = View.GONE
        return
    }
    if (!isPriceChangeBindingRequired(listing)) {
        textView.visibility = View.GONE
        return
    }
    listing.askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()?.also {
        textView.visibility = View.VISIBLE
        val priceChangePercent = getPriceChange(
            currentPrice = BigDecimal(it.price),
            previousAskingPrice = BigDecimal(it.previousPrice),
            listing = listing
        )
        // The percent is already positive in both directions; direction is shown only by the icon
        // and color below.
        textView.text = priceChangePercent.getPriceChangeString()
        textView.setCompoundDrawablesWithIntrinsicBounds(getPriceChangeIcon(listing, textView.context), null, null, null)
        textView.setTextColor(getColor(listing, textView.context))
    }
}

private fun getPriceChangeIcon(listing: ListingSummary, context: Context): Drawable {
    val iconResId = if (listing.isPriceDrop()) R.drawable.ic_listing_price_drop else R.drawable.ic_listing_price_increase
    return UIUtil.getDrawable(context.resources, iconResId, true).apply {
        setTint(getColor(listing, context))
    }
}

/**
 * Both branches divide by the previous price, so previousAskingPrice must be nonzero or
 * BigDecimal.divide throws ArithmeticException.
 */
private fun getPriceChange(
    currentPrice: BigDecimal,
    previousAskingPrice: BigDecimal,
    listing: ListingSummary
): BigDecimal {
    return if (listing.isPriceDrop()) {
        getPriceDropBigDecimal(currentPrice, previousAskingPrice)
    } else {
        getPriceIncreaseBigDecimal(currentPrice, previousAskingPrice)
    }
}

private fun getPriceDropBigDecimal(currentPrice: BigDecimal, previousAskingPrice: BigDecimal): BigDecimal {
    // The quotient is rounded HALF_UP to 5 decimal places before being scaled to percent. For
    // example, a drop from 200000 to 190000 gives 10000 / 200000 = 0.05000, and times 100 that is
    // 5.00000.
    return previousAskingPrice
        .subtract(currentPrice)
        .divide(previousAskingPrice, 5, RoundingMode.HALF_UP)
        .times(BigDecimal(100))
}

private fun getPriceIncreaseBigDecimal(currentPrice: BigDecimal, previousAskingPrice: BigDecimal): BigDecimal {
    // Mirrors the drop formula with the subtraction reversed. For example, a rise from 200000 to
    // 210000 gives 0.05000, and times 100 that is 5.00000.
    return currentPrice
        .subtract(previousAskingPrice)
        .divide(previousAskingPrice, 5, RoundingMode.HALF_UP)
        .times(BigDecimal(100))
}

private fun BigDecimal.getPriceChangeString(): String {
    val priceChangeString: String = UIUtil.formatBigDecimal(this, getPriceChangeRoundingMode(this), 0)
    // Blank and "0" results come back without the percent sign.
    if (priceChangeString.isBlank() || priceChangeString.equals("0", true)) {
        return priceChangeString
    }
    return "$priceChangeString%"
}

/**
 * Below 0.5, UP rounds away from zero, so a small change such as 0.3 rounds up to 1 instead of
 * down to 0. From 0.5 on, HALF_UP applies: 2.5 becomes 3 and 2.4 becomes 2.
 */
private fun getPriceChangeRoundingMode(priceChangePercent: BigDecimal): RoundingMode {
    if (priceChangePercent < BigDecimal("0.5")) return RoundingMode.UP
    return RoundingMode.HALF_UP
}

private fun getColor(listing: ListingSummary, context: Context): Int {
    // A drop is shown in green, and anything else in red. The icon is tinted with this same color.
    return ContextCompat.getColor(context, if (listing.isPriceDrop()) R.color.green else R.color.red)
}

private fun isPriceChangeBindingRequired(listing: ListingSummary): Boolean {
    // The config is fetched on every call. A guest config always hides the price change, whatever
    // the listing holds.
    val applicationConfig = inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value.execute()
    return applicationConfig !is ApplicationConfig.ConsumerConfig.GuestConfig && listing.isPriceChange()
}

private fun ObliqueStrikeTextView.setTextViewValue(textViewValue: String?) {
    // The text goes through UIUtil.fixForNullWordInString before display, so a null formatted
    // price never reaches the view as is.
    text = UIUtil.fixForNullWordInString(textViewValue)
}
