/*
 * Data-binding adapters fill a TextView with a listing's status banner. Each public adapter picks
 * a BackgroundConfig and then shows either the unread banner or the banner for the listing. For a
 * listing, an interactor resolved from Koin picks a ListingBannerType, and a matching loader sets
 * the text, builds the background through createBannerBackground and makes the view visible; EMPTY
 * hides it instead. Colours come from fixed resources, from the listing's status group, or from
 * the SOLD status group.
 */
package com.alsavia.ui.common.bindingadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter

import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.listing.banner.GetListingBannerTypeInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import com.quanelor.interactor.remoteconfig.GetDaysOnMarketBannerConfigInteractor
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.toLocalizedDateString
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.utils.UnitUtil

import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.java.KoinJavaComponent

import unnamed.parseColor

/**
 * The **BindingAdapter** function `loadListingSummaryBanner` shows the banner of a listing summary,
 * or the unread banner when `isUnread` is set.
 */
@BindingAdapter(
    value = [
        "loadListingSummaryBanner:listing",
        "loadListingSummaryBanner:isUnread",
    ],
    requireAll = false,
)
fun loadListingSummaryBanner(
    textView: TextView,
    listing: ListingSummary,
    isUnread: Boolean,
) {
    // An alpha of 204 out of 255 gives 80% opacity, and a radius of 0 gives square corners.
    val backgroundConfig = BackgroundConfig(cornerRadii = 0, alpha = 204)

    // Unread takes precedence, so an unread listing never shows its type banner.
    if (isUnread) {
        loadUnseenBanner(textView, backgroundConfig)
    } else {
        loadListingBanner(textView, listing, backgroundConfig)
    }
}

/**
 * The **BindingAdapter** function `loadListingDetailBanner` shows the banner of the listing held by the view model.
 */
@BindingAdapter(value = ["loadListingDetailBanner"], requireAll = false)
fun loadListingDetailBanner(
    textView: TextView,
    listingViewModel: ListingInfoViewModel?,
) {
    // With no view model, the view's current text, background and visibility are left as they are.
    if (listingViewModel != null) {
        val context = textView.context

        // The detail banner is fully opaque, with 2dp corners converted to pixels by UnitUtil for
        // this context's resources.
        loadBanner(
            textView = textView,
            listingViewModel = listingViewModel,
            backgroundConfig =
                BackgroundConfig(
                    cornerRadii = UnitUtil.dpToPx(2f, context.resources),
                    alpha = 255,
                ),
        )
    }
}

private fun loadBanner(
    textView: TextView,
    listingViewModel: ListingInfoViewModel,
    backgroundConfig: BackgroundConfig,
) {
    // While listingDetail holds no value, a default ListingDetail stands in, so the id check and
    // type lookup run on its summary.
    val listing = listingViewModel.listingDetail.value ?: ListingDetail()

    // An unread favourite, matched by the summary id, gets the unread banner instead of its type
    // banner.
    if (listingViewModel.isUnreadFavorite(listing.summary.id)) {
        loadUnseenBanner(textView, backgroundConfig)
    } else {
        loadListingBanner(textView, listing.summary, backgroundConfig)
    }
}

private fun loadListingBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    // The delegate resolves the interactor from the global Koin container when it is first read on
    // the next line, and this happens again on every call.
    val getListingBannerTypeInteractor: GetListingBannerTypeInteractor by
        KoinJavaComponent.inject(GetListingBannerTypeInteractor::class.java)
    val listingBannerType = getListingBannerTypeInteractor.execute(listing)

    // Any type not handled below leaves the view unchanged, including its earlier text and
    // visibility.
    when (listingBannerType) {
        ListingBannerType.OPEN_HOUSE ->
            loadOpenHouseBanner(
                textView,
                backgroundConfig,
            )
        ListingBannerType.PRICE_DROP ->
            loadPriceDropBanner(
                textView,
                backgroundConfig,
            )
        ListingBannerType.FORECLOSURE ->
            loadForeclosureBanner(
                textView,
                listing,
                backgroundConfig,
            )
        ListingBannerType.SHORT_SALE ->
            loadShortSaleBanner(
                textView,
                listing,
                backgroundConfig,
            )
        ListingBannerType.LISTED_ON_DOM ->
            loadListedOnDaysBanner(
                textView,
                listing,
                backgroundConfig,
            )
        ListingBannerType.LISTED_ON_DATE ->
            loadListedOnDateBanner(
                textView,
                listing,
                backgroundConfig,
            )
        ListingBannerType.CLOSED ->
            loadClosedBanner(
                textView,
                listing,
                backgroundConfig,
            )
        // GONE removes the view from layout; its old text and background stay set until another
        // banner is loaded.
        ListingBannerType.EMPTY ->
            hideBanner(
                textView,
            )
        else -> {}
    }
}

/**
 * The unread banner always uses the red resource, whatever the listing's status.
 */
private fun loadUnseenBanner(
    textView: TextView,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = ContextCompat.getColor(context, R.color.red)

    textView.text = context.getString(R.string.common_unread)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

/**
 * The open house and price drop banners share the fixed purple colour and differ only in their
 * text.
 */
private fun loadOpenHouseBanner(
    textView: TextView,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = ContextCompat.getColor(context, R.color.purple)

    textView.text = context.getString(R.string.common_status_banner_open_house)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

private fun loadPriceDropBanner(
    textView: TextView,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = ContextCompat.getColor(context, R.color.purple)

    textView.text = context.getString(R.string.common_status_banner_price_reduction)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

/**
 * Foreclosure, short sale and both listed banners take their colour from the listing's status
 * group, not from a resource.
 */
private fun loadForeclosureBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = getListingBannerColor(listing)

    textView.text = context.getString(R.string.common_status_banner_foreclosure)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

private fun loadShortSaleBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = getListingBannerColor(listing)

    textView.text = context.getString(R.string.common_status_banner_short_sale)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

private fun loadListedOnDaysBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    val backgroundColor = getListingBannerColor(listing)

    // A positive daysOnMarket is formatted into the string, so 3 gives the days-ago text with 3; a
    // value of 0 or less shows the new-listing text.
    textView.text =
        if (listing.daysOnMarket > 0) {
            context.getString(
                R.string.common_status_banner_listed_on_dom_days_ago,
                listing.daysOnMarket,
            )
        } else {
            context.getString(R.string.common_status_banner_listed_on_dom_new)
        }
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

private fun loadListedOnDateBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    val backgroundColor = getListingBannerColor(listing)
    val context = textView.context

    textView.text = getListedOnDateLabel(context, listing)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

/**
 * Builds the label from remote config: a prefix plus the listing date named by config.key,
 * localized. trim drops the joining space when either part is empty, so prefix "Listed" with no
 * date gives "Listed", and two empty parts give "".
 */
private fun getListedOnDateLabel(
    context: Context,
    listing: ListingSummary,
): String {
    val getDaysOnMarketBannerConfig: GetDaysOnMarketBannerConfigInteractor by
        KoinJavaComponent.inject(GetDaysOnMarketBannerConfigInteractor::class.java)
    val config = getDaysOnMarketBannerConfig.execute()
    val prefix = config.labelPrefix
    // A missing date for the key becomes "" and not the text "null".
    val date = listing.getDate(config.key)?.toLocalizedDateString(context).orEmpty()

    return "$prefix $date".trim()
}

private fun loadClosedBanner(
    textView: TextView,
    listing: ListingSummary,
    backgroundConfig: BackgroundConfig,
) {
    val context = textView.context
    // The sale date is shown as an abbreviated month and a four-digit year in the device's default
    // locale.
    val listedDate = listing.saleInfo.date
    val simpleDateFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    val strListedDate = simpleDateFormat.format(listedDate)

    val backgroundColor = getClosedColor()

    textView.text = context.getString(R.string.common_status_banner_since, strListedDate)
    textView.background =
        createBannerBackground(
            backgroundColor,
            backgroundConfig,
        )
    textView.visibility = View.VISIBLE
}

/**
 * Asks for the status groups of type SOLD and parses the colour of the first one. It returns 0
 * when no group or colour exists, and createBannerBackground then sets only the alpha, so 0 with
 * alpha 204 becomes 0xCC000000, 80% black.
 */
private fun getClosedColor(): Int {
    val getListingStatusGroupsFromTypesInteractor: GetListingStatusGroupsFromTypesInteractor by
        KoinJavaComponent.inject(GetListingStatusGroupsFromTypesInteractor::class.java)
    val listingStatusGroupsFromTypes =
        getListingStatusGroupsFromTypesInteractor.execute(listOf(ListingStatusGroupType.SOLD))

    return listingStatusGroupsFromTypes.firstOrNull()?.color?.parseColor() ?: 0
}

private fun hideBanner(textView: TextView) {
    textView.visibility = View.GONE
}

/**
 * The config alpha replaces the colour's own alpha byte; for example, 0xFF6A1B9A with alpha 204
 * becomes 0xCC6A1B9A.
 */
private fun createBannerBackground(
    @ColorInt backgroundColor: Int,
    backgroundConfig: BackgroundConfig,
): Drawable {
    val colorWithAlpha =
        ColorUtils.setAlphaComponent(
            backgroundColor,
            backgroundConfig.alpha,
        )

    val cornerRadius = backgroundConfig.cornerRadii.toFloat()

    val bannerBackground =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable reads eight values as x and y radius pairs for the top-left,
            // top-right, bottom-right and bottom-left corners, so all four corners get the same
            // radius.
            cornerRadii =
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                )
            setColor(colorWithAlpha)
        }

    return LayerDrawable(arrayOf(bannerBackground))
}

/**
 * Parses the colour string of the listing's status group into a colour int for the banner
 * background.
 */
private fun getListingBannerColor(listing: ListingSummary): Int = listing.listingStatusGroup.color.parseColor()
