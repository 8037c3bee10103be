/*
 * Builds Google Maps marker icons for single listings: a price label on a status-coloured
 * background, an optional status icon and an outline. createMarker and createSelectedMarker differ
 * only in the layout inflated and in the background colour, the selected one passing the status
 * colour through ColorUtil.getHighlightedColor with 0.7f. Both go through
 * generateMapMarkerWithBorderBitmap, which renders the layout to a bitmap and hands it to the base
 * class for outlining and merging. The price text comes from MapMarkerLabelFactory, and
 * getActiveIcon picks one icon at most.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.R
import com.alsavia.ui.utils.ColorUtil

import java.math.BigDecimal

import unnamed.parseColor

class MapMarkerFactory(context: Context) : BaseMapMarkerFactory(context) {

    fun createSelectedMarker(
        listing: ListingSummary,
        isFavorite: Boolean
    ): BitmapDescriptor {
        val bitmap =
            generateMapMarkerWithBorderBitmap(
                listing,
                isFavorite,
                ColorUtil.getHighlightedColor(listing.listingStatusGroup.color.parseColor(), 0.7f),
                isSelected = true
            )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun createMarker(listing: ListingSummary, isFavorite: Boolean): BitmapDescriptor {
        val bitmap = generateMapMarkerWithBorderBitmap(
            listing,
            isFavorite,
            listing.listingStatusGroup.color.parseColor(),
            isSelected = false
        )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The background bitmap is passed to the border step first and then to the merge, which
     * recycles both, so only the returned bitmap may be used afterwards.
     */
    private fun generateMapMarkerWithBorderBitmap(
        listing: ListingSummary,
        isFavorite: Boolean,
        backgroundColor: Int,
        isSelected: Boolean
    ): Bitmap {
        val backgroundBitmap = if (isSelected) {
            generateSelectedMapMarkerBitmap(listing, isFavorite, backgroundColor)
        } else {
            generateMapMarkerBitmap(listing, isFavorite, backgroundColor)
        }
        val borderBitmap = generateMapMarkerBorderBitmap(backgroundBitmap)

        return mergeBorderAndBackgroundBitmap(borderBitmap, backgroundBitmap)
    }

    private fun generateMapMarkerBitmap(
        listing: ListingSummary,
        isFavorite: Boolean,
        backgroundColor: Int
    ): Bitmap {
        // Each call inflates a fresh binding with no parent, so it is never attached to a window
        // and exists only to be measured and drawn into a bitmap.
        val binding =
            com.alsavia.databinding.SearchResultsMapMarkerBinding.inflate(
                LayoutInflater.from(
                    context
                )
            ).apply {
                backgroundView.background.setTint(backgroundColor)
                priceTextView.text = getPriceLabel(listing)
                // The icon view is made visible only when an icon exists; with none, it keeps
                // whatever visibility the layout declares.
                getActiveIcon(listing, isFavorite)?.let {
                    iconImageView.setImageDrawable(it)
                    iconImageView.visibility = View.VISIBLE
                }
            }

        return getBitmapFromView(binding.root)
    }

    private fun generateSelectedMapMarkerBitmap(
        listing: ListingSummary,
        isFavorite: Boolean,
        backgroundColor: Int
    ): Bitmap {
        val binding =
            com.alsavia.databinding.SearchResultsMapMarkerSelectedBinding.inflate(
                LayoutInflater.from(
                    context
                )
            ).apply {
                backgroundView.background.setTint(backgroundColor)
                priceTextView.text = getPriceLabel(listing)
                getActiveIcon(listing, isFavorite)?.let {
                    iconImageView.setImageDrawable(it)
                    iconImageView.visibility = View.VISIBLE
                }
            }

        return getBitmapFromView(binding.root)
    }

    /**
     * Only one icon is shown, chosen by priority: favourite first, then open house, then price
     * drop, so a favourite listing that also dropped in price still shows the star.
     */
    private fun getActiveIcon(listing: ListingSummary, isFavorite: Boolean): Drawable? {
        return when {
            isFavorite -> {
                getFavoriteIcon()
            }

            listing.isOpenHouse() -> {
                getOpenHouseIcon()
            }

            listing.isPriceDrop() -> {
                getPriceDropIcon()
            }

            else -> null
        }
    }

    /**
     * Each icon loader tints its drawable with the same marker icon colour; a missing resource
     * yields null, which leaves the icon view untouched.
     */
    private fun getFavoriteIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_star)?.apply {
            setTint(
                ContextCompat.getColor(
                    context,
                    R.color.map_marker_icon_color
                )
            )
        }
    }

    private fun getOpenHouseIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_open_house)?.apply {
            setTint(
                ContextCompat.getColor(
                    context,
                    R.color.map_marker_icon_color
                )
            )
        }
    }

    private fun getPriceDropIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)?.apply {
            setTint(
                ContextCompat.getColor(
                    context,
                    R.color.map_marker_icon_color
                )
            )
        }
    }

    /**
     * Sold listings show their sale price; others show their first asking price, and with no
     * asking prices the value 0.0 makes the label factory return its not-available text.
     */
    private fun getPriceLabel(listing: ListingSummary): String {
        val price = if (listing.listingStatusGroup.type == ListingStatusGroupType.SOLD) {
            listing.saleInfo.price
        } else {
            listing.askingPrices.firstOrNull()?.price ?: 0.0
        }
        // A new label factory is created per marker; it holds only the context.
        return MapMarkerLabelFactory(context).getPriceLabel(BigDecimal(price))
    }
}
