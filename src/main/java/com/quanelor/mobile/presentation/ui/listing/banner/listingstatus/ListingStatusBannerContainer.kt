/*
 * Embeds a Compose listing-status banner in a classic Android View hierarchy. The list-format and
 * application-config interactors are injected lazily through Koin. The listing lives in Compose
 * mutable state, so assigning the listing property from View code makes Content recompose. On each
 * composition, Content reads both interactors again and passes their results, together with the
 * current listing, to ListingStatusBannerView.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listingstatus

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.preferences.GetListingListFormatInteractor

import org.koin.java.KoinJavaComponent

class ListingStatusBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val useSmallListingList: GetListingListFormatInteractor by KoinJavaComponent.inject(
        GetListingListFormatInteractor::class.java
    )
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(
        GetCurrentApplicationConfigInteractor::class.java
    )

    /**
     * Starts as an empty ListingSummary, so whatever that default produces is what gets shown
     * until a caller sets listing.
     */
    private val _listing = mutableStateOf(ListingSummary())

    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            // Writing through the state holder rather than a plain field is what triggers
            // recomposition with the new listing.
            _listing.value = value
        }

    @Composable
    override fun Content() {
        ListingStatusBannerView(
            useSmallListingList = useSmallListingList.execute() == ListingListFormat.LEGACY,
            listing = listing,
            isCanada = getCurrentApplicationConfigInteractor.execute().isCanada()
        )
    }
}
